/*
 * Combines a database query and a network call into one LiveData of Resource, where the database
 * already yields ResultType. The constructor observes loadFromDb once, emits cached data with DB
 * status when shouldFetch allows, and emits LOADING when isRequestNetWork allows. fetchFromNetwork
 * then routes each ApiResponse kind into the same MediatorLiveData. When isCacheDB is true, the
 * processed body is saved on the disk executor and the outcome is posted on the main-thread
 * executor, where setStrategy chooses what is shown.
 */
package com.zentaro.child.api

import android.util.Log
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zentaro.bean.BaseResult

/**
 * The hooks are called from init, so overrides run before subclass property initializers.
 */
abstract class NetworkBoundResource<ResultType, RequestType>(private val appExecutors: AppExecutors) {

    /**
     * MediatorLiveData：主要用于多个LiveData包括LiveData与MediatorLiveData之间的超级组合，可以用来做数据库和网络的统一数据源
     */
    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        //从本地取数据
        val dbSource = loadFromDb()
        //将本地数据插入中介
        result.addSource(dbSource) {
            //取消之前的监听
            result.removeSource(dbSource)
            // Cached data goes out unconverted with DB status, so observers can tell it apart from
            // network SUCCESS.
            if (shouldFetch(it)) {
                Log.d("aaa", "数据库有数据进行渲染")
                setValue(Resource.db(it))
            }
            if (isRequestNetWork(it)) {
                //如果需要从网络中更新数据的话
                Log.d("aaa", "进行网络请求")
                 result.setValue(Resource.loading(null))
                //从网络中取数据
                fetchFromNetwork()
            }
        }
    }

    //设置值
    @MainThread
    internal fun setValue(newValue: Resource<ResultType>) {
        // This skips values equal to the current one; since Resource is a data class, a re-read
        // returning equal data does not notify observers again.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    //从网络中取数据
    private fun fetchFromNetwork() {
        val data = createCall()
        result.addSource(data) {
            //每次请求都需要取消监听
            result.removeSource(data)

            when (it) {
                is ApiSuccessResponse -> {
                    //不需要保存数据库
                    if (!isCacheDB()) {
                        //直接触发回调
                        setValue(Resource.success(processResponse(it)))
                    } else {
                        //需要保存数据库
                        //保存数据是在磁盘中进行操作
                        appExecutors.diskIO().execute {
                            //先把网络数据插入本地
                            saveCallResult(processResponse(it))
                            //切换到主线程通知完成
                            appExecutors.mainThread().execute {
                                // This runs after the save. A value of 2 attaches a new observer
                                // on loadFromDb and emits DB status for every later emission,
                                // because that source is never removed. A value of 1, or any other
                                // value such as 0 or 3, emits the processed network body as
                                // SUCCESS.
                                when (setStrategy()) {
                                    //直接本地
                                    2 -> result.addSource(
                                        loadFromDb(),
                                        object : Observer<ResultType> {
                                            override fun onChanged(o: ResultType) {
                                                setValue(Resource.db(o))
                                            }
                                        })
                                    //直接网络
                                    1 -> setValue(
                                        Resource.success(processResponse(it))
                                    )
                                    else -> setValue(Resource.success(processResponse(it)))
                                }

                            }
                        }
                    }
                }
                is ApiEmptyResponse -> {
                    //插入数据null 请求接口成功 取的数据为空的情况
                    appExecutors.mainThread().execute {
                        //重新请求一次数据库
                        result.addSource(loadFromDb(),object : Observer<ResultType> {
                            // On an empty response the database is re-read and its values are
                            // reported as SUCCESS rather than DB; this source also stays attached.
                            override fun onChanged(o: ResultType) {
                                setValue(Resource.success(o))
                            }
                        })
                    }
                }
                is ApiErrorResponse -> {
                    //请求失败
                    onFetchFailed()
                    //回调错误信息
                    setValue(Resource.error(it.errorMessage, null))
                }
                is ApiFailResponse -> {
                    // The fail body is read as a BaseResult, and its message and server code are
                    // passed on with null data.
                    val failResult = it.body as BaseResult<*>
                    setValue(Resource.fail(failResult.message, failResult.code))
                }
            }
        }
    }

    //最终返回的 liveData
    fun asLiveData() = result as LiveData<Resource<ResultType>>

    //请求失败的一些回调操作
    open protected fun onFetchFailed() {}

    //将请求后台的数据放入到数据库
    @WorkerThread
    protected abstract fun saveCallResult(item: ResultType)

    //是否进行网络请求，默认取到数据库数据之后就进行网络请求
    open protected fun isRequestNetWork(data: ResultType?): Boolean {
        // The default makes every first database read trigger a request, whatever shouldFetch
        // returned.
        return true
    }

    // 是否需要从本地取出来展示给用户 如果为true则从本地取不论是否从本地取出来展示给用户都会从远程拉取
    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    // 是否需要缓存数据库
    @MainThread
    protected abstract fun isCacheDB(): Boolean

    //从数据库中取数据
    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    //发起网络请求
    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    //处理响应结果
    @MainThread
    protected open fun processResponse(response: ApiSuccessResponse<RequestType>): ResultType {
        //服务器对外返回的类型
        return (response.body as BaseResult<ResultType>).data
    }

    //缓存数据库后的展示方式：1 网络数据，2 数据库数据
    @MainThread
    protected open fun setStrategy(): Int{
        // The default of 1 shows network data after caching; returning 2 shows the database copy
        // instead.
        return 1
    }

}
