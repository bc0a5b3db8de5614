/*
 * Builds the same three-tab menu as SmartAssistantMenuView, but with SmartAssistantsFragment pages
 * and no PageAdapter. The pager, titles, activity and fragment list are handed to the tab layout
 * in a single call. The fragment list is a public property built before the init block runs, so
 * initializeView and clearFragments work on the same instances. clearFragments removes exactly
 * those instances in one transaction.
 */
package com.example.infoxmed_android.weight.chat.menu

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.viewpager.PageAdapter
import com.example.infoxmed_android.fragment.home.chart.SmartAssistantsFragment
import com.example.infoxmed_android.util.shape.ShapeUtils
import com.example.infoxmed_android.weight.tablayout.SlidingTabLayout
import com.example.infoxmed_android.weight.viewpager.OuterViewPager
import com.google.gson.Gson
import com.yf.module_data.home.ai.AiChatMenuItemBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import org.json.JSONArray
import org.json.JSONObject

/**
 * No AttributeSet constructor is declared, so this view cannot be inflated from XML.
 */
class SmartAssistantMenuViews @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {
    lateinit var tabLayout: SlidingTabLayout
    lateinit var viewPagers: OuterViewPager
    lateinit var adapter: PageAdapter
    /**
     * Titles line up by index with fragmentList, so the first title goes with the data2 page.
     */
    private val arrayOfMenu = arrayOf("科研助手", "医生助手","企业助手")

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this list exists
     * before initializeView reads it. If it were declared below init, initializeView would see
     * null.
     */
    val fragmentList = arrayListOf<Fragment>(
        SmartAssistantsFragment.newInstance(getAiDataList("data2")),
        SmartAssistantsFragment.newInstance(getAiDataList("data1")),
        SmartAssistantsFragment.newInstance(getAiDataList("data3"))
    )

    init {
        initializeView()
    }

    private fun initializeView() {
        LayoutInflater.from(context).inflate(R.layout.layout_smart_assistant_menu_views, this, true)
        tabLayout = findViewById(R.id.popTabLayout)
        viewPagers = findViewById(R.id.popViewPager)
        // Passing false lets ancestor views keep intercepting touch events.
        viewPagers.requestDisallowInterceptTouchEvent(false)
        // 设置 TabLayout 背景
        val bg = ShapeUtils.createRoundRect(
            ConvertUtils.dp2px(20f),
            context.getColor(R.color.color_F5F7FB)
        )
        tabLayout.background = bg
        // A context that is not a FragmentActivity makes construction throw.
        val fragmentActivity = context as? FragmentActivity
            ?: throw IllegalArgumentException("Context 必须是 FragmentActivity 类型")
        // Titles and fragments are passed as two parallel sequences of three entries each.
        tabLayout.setViewPager(viewPagers,arrayOfMenu,fragmentActivity,fragmentList)
    }

    /**
     * This is the same lookup as SmartAssistantMenuView's. It is called three times during
     * property initialization and rereads the whole resource each time. A failed read, bad JSON or
     * a missing key gives an empty list.
     */
    private fun getAiDataList(key: String): List<AiChatMenuItemBean.DataBean> {
        var jsonString: String = ""

        try {
            val inputStream = resources.openRawResource(R.raw.ai_chat_menu)
            val reader = InputStreamReader(inputStream, "UTF-8")
            val bufferedReader = BufferedReader(reader)
            val stringBuilder = StringBuilder()
            var line: String? = null
            // Line terminators are dropped, so the JSON text ends up on one line.
            while ((bufferedReader.readLine().also { line = it }) != null) {
                stringBuilder.append(line)
            }
            reader.close()
            bufferedReader.close()
            jsonString = stringBuilder.toString()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val list = arrayListOf<AiChatMenuItemBean.DataBean>()

        // This is reached with empty text after a read error, and returns before JSONObject can
        // throw.
        if (jsonString.isEmpty()) return list

        try {
            val jsonObject = JSONObject(jsonString)
            val gson = Gson()
            if (jsonObject.has(key)) {
                val keyArray: JSONArray = jsonObject.getJSONArray(key)
                // If an element that is not an object stops the loop, the caught exception leaves
                // the earlier items in the list.
                for (i in 0..<keyArray.length()) {
                    val itemJson: String = keyArray.getJSONObject(i).toString()
                    val dataBean: AiChatMenuItemBean.DataBean = gson.fromJson(
                        itemJson,
                        AiChatMenuItemBean.DataBean::class.java
                    )
                    list.add(dataBean)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return list
    }

    /**
     * This needs an AppCompatActivity context, which is stricter than the FragmentActivity check
     * in initializeView. With any other context it returns without doing anything. fragmentList is
     * not emptied, so the removed instances stay referenced.
     */
    fun clearFragments() {
        // 获取 FragmentManager
        val fragmentManager = (context as? AppCompatActivity)?.supportFragmentManager ?: return

        // 创建事务并移除 Fragment
        fragmentManager.beginTransaction().apply {
            // 仅移除本列表中的 Fragment（避免误删其他 Fragment）
            fragmentList.forEach { fragment -> remove(fragment) }
            // 提交事务（允许状态丢失以避免 IllegalStateException）
            commitAllowingStateLoss()
        }
    }

}
