/*
 * Supplies the system side that playback needs under Robolectric. HostContext.bindService first
 * calls serve and then lets the shadow connect the ServiceConnection to the binder serve
 * registered. serve acts once per app component per Application. It swaps the
 * MediaSessionManager's binder for a proxy-based fake, sets which data sources ShadowMediaPlayer
 * accepts, then creates the service and registers its onBind result. The fake session manager
 * answers createSession with a fake ISession, which pairs with a fake ISessionController. Together
 * they relay controller commands to the session's callback and the session's extras, events and
 * state to the registered controller callbacks.
 */
package com.zentaro.child.player

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.ISessionManager
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Process
import java.io.File
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The device's part of playback under Robolectric, none of it the app's (src/test/resources/
 * robolectric.properties names the two shadows for every test):
 * - binding: the system creates a service of this app on bindService and hands over its binder;
 * - the media session service (system_server): it passes a controller's commands to its session,
 *   and the session's extras, events and state to the controllers;
 * - MediaPlayer: what the host knows of a data source (a file that exists, an http URL).
 */
object MediaHost {
    /** Robolectric's MediaController stores callbacks instead of registering them: use the real one. */
    @Implements(MediaController::class)
    class RealMediaController

    /**
     * Shadows the hidden ContextImpl so that every bindService in the app passes through serve
     * first.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    class HostContext : ShadowContextImpl() {
        @Implementation
        override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
            serve(service)
            return super.bindService(service, conn, flags)
        }
    }

    /**
     * Robolectric gives each test a new Application; comparing identity with this reference resets
     * served, so services are created again per test.
     */
    private var app: Application? = null
    private val served = mutableSetOf<ComponentName>()

    private fun serve(intent: Intent) {
        val application = RuntimeEnvironment.getApplication()
        if (app !== application) {
            app = application
            served.clear()
        }
        val component = intent.component ?: return
        // Only this app's components are created, and each only once; a later bind reuses the
        // binder already registered for it.
        if (component.packageName != application.packageName || !served.add(component)) return
        // The class named by the intent is loaded and created below, after the manager's binder is
        // swapped, so a session the service makes during create() goes through the fake.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Service>
        // The service is attached to the application's context, so it gets this manager.
        MediaSessionManager::class.java.getDeclaredField("mService").apply { isAccessible = true }
            .set(application.getSystemService(MediaSessionManager::class.java), sessionManager())
        // Any http or https URL or existing file gets 60,000 ms of media, so every such track
        // lasts one minute. Anything else, such as an ftp URL, gets no media info.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val path = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
            if (path.startsWith("http://") || path.startsWith("https://") || File(path).isFile) {
                ShadowMediaPlayer.MediaInfo(60_000, 0)
            } else {
                null
            }
        }
        // onBind is called with the same intent that bindService received, and its binder is what
        // the connection will receive.
        val service = Robolectric.buildService(type, intent).create().get()
        shadowOf(application).setComponentNameAndServiceForBindService(component, service.onBind(intent))
    }

    /**
     * Builds a dynamic proxy for an AIDL interface. Object methods are answered locally, and each
     * fake owns one Binder, so asBinder stays stable. Other calls go to handle. A null answer for
     * a primitive return type becomes false or zero, because a proxy returning null there would
     * throw on unboxing.
     */
    private fun <T : IInterface> fake(type: Class<T>, handle: (String, Array<Any?>) -> Any?): T {
        val binder = Binder()
        return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, a ->
            val args: Array<Any?> = a ?: emptyArray()
            when (method.name) {
                "asBinder" -> binder
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> type.simpleName
                else -> handle(method.name, args) ?: when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    java.lang.Float.TYPE -> 0f
                    else -> null
                }
            }
        })
    }

    /**
     * Only createSession is answered; its second argument is the session's callback.
     */
    private fun sessionManager() = fake(ISessionManager::class.java) { name, args ->
        if (name == "createSession") session(args[1] as ISessionCallback) else null
    }

    /** One session: play(pkg, …) from a controller reaches the session as onPlay(pkg, pid, uid, …). */
    private fun session(callback: ISessionCallback): ISession {
        val controllers = mutableListOf<ISessionControllerCallback>()
        val controller = fake(ISessionController::class.java) { name, args ->
            when (name) {
                "registerCallback" -> controllers.add(args[1] as ISessionControllerCallback)
                "unregisterCallback" -> controllers.remove(args[0])
                else -> {
                    // Traces a controller call to the session callback: "sendCustomAction" becomes
                    // "onCustomAction", and "play" becomes "onPlay". The target must take two more
                    // parameters than the call, since the pid and uid are inserted after the first
                    // argument. A call with no matching method is dropped.
                    val target = "on" + name.removePrefix("send").replaceFirstChar { it.uppercase() }
                    ISessionCallback::class.java.methods
                        .firstOrNull { it.name == target && it.parameterCount == args.size + 2 }
                        ?.invoke(callback, args[0], Process.myPid(), Process.myUid(), *args.copyOfRange(1, args.size))
                }
            }
            // Every controller call answers null, which fake turns into the default of the return
            // type.
            null
        }
        // Each dispatch iterates a copy of the list, so a callback that unregisters while being
        // notified does not disturb the loop.
        return fake(ISession::class.java) { name, args ->
            when (name) {
                "getController" -> controller
                "setExtras" -> controllers.toList().forEach { it.onExtrasChanged(args[0] as Bundle?) }
                "sendEvent" -> controllers.toList().forEach { it.onEvent(args[0] as String, args[1] as Bundle?) }
                "setPlaybackState" -> controllers.toList()
                    .forEach { it.onPlaybackStateChanged(args[0] as android.media.session.PlaybackState?) }
                else -> null
            }
        }
    }
}
