/*
 * Points the app's Retrofit stack at a MockWebServer by setting ApiModule's base-URL system
 * property before the ApiModule factories build the client, Retrofit and ApiService. It then
 * checks the Resource that HomeRepository.home() and BookRepository.chapterList() emit for three
 * cases: a success body, a non-zero code, and an unreachable server. Results arrive as LiveData,
 * so result() waits until the emitted Resource is no longer LOADING. tearDown clears the property
 * and stops the server, so neither leaks into another test.
 */
package com.zentaro.child.data

import com.zentaro.child.api.ApiModule
import com.zentaro.child.api.ApiModule_ProvideApiServiceFactory
import com.zentaro.child.api.ApiModule_ProvideBaseUrlFactory
import com.zentaro.child.api.ApiModule_ProvideOkHttpClientFactory
import com.zentaro.child.api.ApiModule_ProvideRetrofitFactory
import com.zentaro.child.api.AppExecutors
import com.zentaro.child.api.Resource
import com.zentaro.child.api.Status
import com.zentaro.child.db.DBModule
import com.zentaro.child.db.DBModule_ProvideDbFactory
import com.zentaro.child.repository.BookRepository
import com.zentaro.child.repository.HomeRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** HomeRepository.home() and BookRepository.chapterList() through the Retrofit that ApiModule builds. */
@RunWith(RobolectricTestRunner::class)
class RepositoryApiTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty(ApiModule.BASE_URL_PROPERTY)
        server.shutdown()
    }

    private fun api(): com.zentaro.child.api.ApiService {
        // The property must be set before provideBaseUrl is called below. Retrofit needs a base
        // URL ending in a slash, which url("/") gives.
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url("/").toString())
        val m = ApiModule()
        val client = ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(m)
        val retrofit = ApiModule_ProvideRetrofitFactory.provideRetrofit(m, client, ApiModule_ProvideBaseUrlFactory.provideBaseUrl(m))
        return ApiModule_ProvideApiServiceFactory.provideApiService(m, retrofit)
    }

    /**
     * A LOADING resource may arrive before the answer; waiting only for a non-null value could
     * return it.
     */
    private fun <T> androidx.lifecycle.LiveData<Resource<T>>.result() = await { it != null && it.status != Status.LOADING }!!

    @Test
    fun homeAnswerGivesSuccessWithData() {
        server.enqueue(MockResponse().setBody("""{"code":0,"message":"ok","data":{
            "loop":[{"id":1,"loopImg":"http://h/b.png","loopLink":"2","loopTitle":"T","loopType":0,"bookTitle":"Pigs","bookImg":"http://h/c.png"}],
            "books":[{"bookId":2,"bookTitle":"Pigs","bookImg":"http://h/c.png"}]}}"""))
        val module = DBModule()
        val db = DBModule_ProvideDbFactory.provideDb(module, RuntimeEnvironment.getApplication())
        // HomeRepository also takes DAOs, so a real database is supplied, even though only the
        // network answer is asserted.
        val home = HomeRepository(AppExecutors(), api(), db.downloadAudioDao(), db.playAudioDao(),
            db.playHistoryAudioDao(), db.downloadTempAudioDao()).home().result()

        assertEquals(Status.SUCCESS, home.status)
        assertEquals("2", home.data!!.loop[0].loopLink)
        assertEquals("Pigs", home.data!!.books[0].bookTitle)
        // The recorded path shows which endpoint the repository asked for.
        assertEquals("/api/home", server.takeRequest().path)
    }

    @Test
    fun chapterListFailureCodeGivesFailWithServerMessage() {
        server.enqueue(MockResponse().setBody("""{"code":1,"message":"book 7 not found","data":null}"""))
        val chapters = BookRepository(AppExecutors(), api()).chapterList(7).result()

        // A body with code 1 must become Resource.fail carrying the server's message and code,
        // compared as one value.
        assertEquals(Resource.fail<Any>("book 7 not found", 1), chapters)
        // The book id travels as a query parameter.
        assertEquals("/api/chapterList?bookId=7", server.takeRequest().path)
    }

    @Test
    fun chapterListFromGoodAnswerAndUnreachableServer() {
        server.enqueue(MockResponse().setBody("""{"code":0,"message":"ok","data":[{"audioId":301,"audioTitle":"One",
            "audioUrl":"http://h/a.wav","bookId":3,"bookTitle":"Race","bookImg":"http://h/c.png","size":8044,"time":"00:01",
            "status":0,"completeSize":0,"insertDate":0}]}"""))
        // The same service is reused, so the second call goes through the same client after the
        // server has stopped.
        val service = api()
        val ok = BookRepository(AppExecutors(), service).chapterList(3).result()
        assertEquals(Status.SUCCESS, ok.status)
        assertEquals(listOf(301 to "http://h/a.wav"), ok.data!!.map { it.audioId to it.audioUrl })

        // With the server shut down the request fails at the connection, which must give ERROR
        // rather than a fail carrying a server code.
        server.shutdown()
        val down = BookRepository(AppExecutors(), service).chapterList(3).result()
        assertEquals(Status.ERROR, down.status)
    }
}
