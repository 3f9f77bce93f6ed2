/*
 * Supplies the network stack as one chain: a base address read from a system property, one
 * OkHttpClient with 15-second connect and read timeouts, one Retrofit using Gson and the LiveData
 * call adapter, and the ApiService that Retrofit builds.
 */
package com.zentaro.child.api

import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiModule {

    companion object {
        /**
         * System property that names the API server; without it the app talks to the replacement
         * server (stubs/server/api_server.py) on this machine.
         */
        const val BASE_URL_PROPERTY = "zentaro.api.url"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8090/"
    }

    /**
     * Read once, when the Retrofit singleton is built.
     */
    @Provides
    fun provideBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)

    @Singleton
    @Provides
    fun provideOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()

    /**
     * Retrofit rejects a base URL that lacks a trailing slash, so the property value must end in
     * one; relative paths such as api/home are then resolved against it.
     */
    @Singleton
    @Provides
    fun provideRetrofit(client: OkHttpClient, baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()

    /**
     * Retrofit implements ApiService from its annotations.
     */
    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
