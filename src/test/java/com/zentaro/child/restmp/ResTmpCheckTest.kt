package com.zentaro.child.restmp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zentaro.child.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

class TmpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h720dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResTmpCheckTest {
    @Test
    fun inflateAll() {
        val act = Robolectric.buildActivity(TmpActivity::class.java).setup().get()
        val out = File("/tmp/resgen/shots"); out.mkdirs()
        for (f in R.layout::class.java.fields) {
            val id = f.getInt(null)
            val name = f.name
            if (!File("src/main/res/layout/$name.xml").exists()) continue
            val parent = FrameLayout(act)
            val v = try { LayoutInflater.from(act).inflate(id, parent, true) } catch (e: Throwable) { println("FAIL $name: $e"); e.printStackTrace(); continue }
            // show hidden bars and fill texts
            v.findViewById<View>(R.id.rl_bottom_player)?.visibility = View.VISIBLE
            for (tid in intArrayOf(R.id.tv_play_book_title, R.id.tv_play_chapter_title, R.id.tv_title, R.id.tv_audio_title, R.id.tv_book_title, R.id.tv_name)) {
                (v.findViewById<View>(tid) as? TextView)?.let { if (it.text.isNullOrEmpty()) it.text = "示例标题 $name" }
            }
            v.findViewById<View>(R.id.tv_title)?.visibility = View.VISIBLE
            val w = 1080; val h = 2160
            parent.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST))
            parent.layout(0, 0, w, parent.measuredHeight.coerceAtLeast(1))
            val bmp = Bitmap.createBitmap(w, parent.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            bmp.eraseColor(0xFFDDDDDD.toInt())
            parent.draw(Canvas(bmp))
            FileOutputStream(File(out, "$name.png")).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("OK $name ${parent.measuredHeight}")
        }
        // the seekbar progress layer shape PlayerActivity expects
        val p = LayoutInflater.from(act).inflate(R.layout.activity_player, FrameLayout(act), false)
        val sb = p.findViewById<android.widget.SeekBar>(R.id.seek_song_touch)
        val ld = sb.progressDrawable as android.graphics.drawable.LayerDrawable
        val gd = (ld.findDrawableByLayerId(R.id.progress) as android.graphics.drawable.ScaleDrawable).drawable as android.graphics.drawable.GradientDrawable
        gd.setColors(intArrayOf(0, 0, 0))
        println("SEEKBAR OK")
    }
}
