/*
 * Builds one observable Resource stream for a screen from a database query of type DBResult and an
 * optional network call. The constructor starts the database read, and its first emission decides
 * whether cached data is converted through dealDbData and shown, and whether a request is made.
 * Network results then flow into the same MediatorLiveData. When caching is on they are first
 * saved on the disk executor and then posted back on the main-thread executor.
 */
package com.zentaro.child.api

import android.util.Log
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zentaro.bean.BaseResult

//resultType 最终显示给高端的  requesttype 网络请求对应的返回类型 dbresult 数据库 dao返回的类型
abstract class DBNetworkBoundResource<ResultType, RequestType,DBResult>(private val appExecutors: AppExecutors) {

    /**
     * MediatorLiveData：主要用于多个LiveData包括LiveData与MediatorLiveData之间的超级组合，可以用来做数据库和网络的统一数据源
     */
    private val result = MediatorLiveData<Resource<ResultType>>()

    /**
     * This runs during construction, so the abstract hooks are called before subclass property
     * initializers have run, and overrides must not depend on subclass state set in their own
     * constructors.
     */
    init {
        //从本地取数据
        val dbSource = loadFromDb()
        //将本地数据插入中介
        result.addSource(dbSource) {
            //取消之前的监听
            result.removeSource(dbSource)
            // Only the first database emission is handled, because the source is removed above;
            // shouldFetch decides whether that cached value is converted and shown as SUCCESS.
            if (shouldFetch(it)) {
                val data = dealDbData(it)
                Log.d("bbb", "数据库有数据进行渲染")
                setValue(Resource.success(data))
            }
            // With the default isRequestNetWork both branches can run: cached data is emitted
            // first, then replaced by LOADING with null data until the call completes.
            if (isRequestNetWork(it)) {//如果需要从网络中更新数据的话
                Log.d("bbb", "进行网络请求")
                 result.setValue(Resource.loading(null))
                //从网络中取数据
                fetchFromNetwork()
            }
        }
    }

    //设置值
    @MainThread
    internal fun setValue(newValue: Resource<ResultType>) {
        // Resource is a data class, so equality is structural: emitting success("a") twice in a
        // row notifies observers only once.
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
                                // processResponse runs a second time here, on the main thread
                                // after the disk-thread save, so overrides should give the same
                                // result on repeated calls.
                                setValue(Resource.success(processResponse(it)))
                            }
                        }
                    }
                }
                is ApiEmptyResponse -> {
                    //插入数据null 请求接口成功 取的数据为空的情况
                    appExecutors.mainThread().execute {
                        //重新请求一次数据库
                        result.addSource(loadFromDb()) {
                            // This database source is not removed, so later changes to the table
                            // keep emitting SUCCESS after an empty response.
                            val data = dealDbData(it)
                            setValue(Resource.success(data))

                        }
                    }
                }
                is ApiErrorResponse -> {
                    //请求失败
                    onFetchFailed()
                    //回调错误信息
                    setValue(Resource.error(it.errorMessage, null))
                }
                is ApiFailResponse -> {
                    // A failed response carries a BaseResult body whose message and server code
                    // are passed on with no data.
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
    protected abstract fun saveCallResult(item: ResultType?)

    //是否进行网络请求，默认取到数据库数据之后就进行网络请求
    open protected fun isRequestNetWork(data: DBResult?): Boolean {
        return true
    }

    // 是否先用数据库的数据进行渲染
    @MainThread
    protected abstract fun shouldFetch(data: DBResult?): Boolean

    // 是否需要缓存数据库
    @MainThread
    protected abstract fun isCacheDB(): Boolean

    //处理响应结果
    @MainThread
    protected open fun processResponse(response: ApiSuccessResponse<RequestType>): ResultType {
        // By default the body is treated as a BaseResult wrapper and only its data field is
        // returned.
        return (response.body as BaseResult<ResultType>).data
    }

    //处理数据库的数据
    protected abstract fun dealDbData(data: DBResult): ResultType
    //从数据库中取数据
    @MainThread
    protected abstract fun loadFromDb(): LiveData<DBResult>
    //发起网络请求
    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
