/*
 * Builds a tabbed menu view with three pages and one title per tab. Each page is a
 * SmartAssistantFragment whose items come from one key of the raw ai_chat_menu JSON resource. The
 * pages and titles go into a PageAdapter on the pager, and the tab layout is then bound to that
 * pager. Construction throws IllegalArgumentException unless the context is a FragmentActivity,
 * because its supportFragmentManager backs the adapter.
 */
package com.example.infoxmed_android.weight.chat.menu

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.viewpager.PageAdapter
import com.example.infoxmed_android.fragment.home.chart.SmartAssistantFragment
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
 * Only a Context constructor is declared, with no AttributeSet one, so this view is created in
 * code rather than inflated from XML.
 */
class SmartAssistantMenuView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {
    /**
     * These lateinit fields are assigned in initializeView during construction, and reading one
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var tabLayout: SlidingTabLayout
    lateinit var viewPager: OuterViewPager
    lateinit var adapter: PageAdapter
    /**
     * Titles are matched to pages by index, so their order must follow the fragment list.
     */
    private val arrayOfMenu = arrayOf("科研助手", "医生助手","企业助手")

    init {
        initializeView()

    }

    private fun initializeView() {
        LayoutInflater.from(context).inflate(R.layout.layout_smart_assistant_menu_view, this, true)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.outerViewpager)
        // Passing false lets ancestor views go on intercepting touch events that reach the pager.
        viewPager.requestDisallowInterceptTouchEvent(false)
        // 设置 TabLayout 背景
        val bg = ShapeUtils.createRoundRect(
            ConvertUtils.dp2px(20f),
            context.getColor(R.color.color_F5F7FB)
        )
        tabLayout.background = bg
        // 创建三个 Fragment 实例
        val fragmentList = mutableListOf<Fragment>(
            SmartAssistantFragment.newInstance(getAiDataList("data2")),
            SmartAssistantFragment.newInstance(getAiDataList("data1")),
            SmartAssistantFragment.newInstance(getAiDataList("data3"))
        )
        // 获取 FragmentManager
        val fragmentManager = when (val ctx = context) {
            is FragmentActivity -> ctx.supportFragmentManager // 正常处理
            else -> throw IllegalArgumentException("Context 必须是 FragmentActivity 类型")
        }
        // Fragment i is shown under title i, so the first tab gets the items under data2, the
        // second those under data1, and the third those under data3.
        adapter = PageAdapter(fragmentManager, fragmentList, arrayOfMenu.toList())
        viewPager.adapter = adapter
        tabLayout.setViewPager(viewPager)
    }

    /**
     * Returns the items stored under `key` in the raw ai_chat_menu file. The whole file is
     * read and parsed on every call. It never throws: a read failure, unparsable JSON or a missing
     * key gives an empty list.
     */
    private fun getAiDataList(key: String): List<AiChatMenuItemBean.DataBean> {
        var jsonString: String = ""

        try {
            val inputStream = resources.openRawResource(R.raw.ai_chat_menu)
            val reader = InputStreamReader(inputStream, "UTF-8")
            val bufferedReader = BufferedReader(reader)
            val stringBuilder = StringBuilder()
            var line: String? = null
            // readLine strips line terminators and the lines are appended with no separator, so
            // the whole resource becomes a single line.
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

        // The text is empty after a read error or when the resource is empty, and returning here
        // keeps JSONObject from parsing empty text.
        if (jsonString.isEmpty()) return list

        try {
            val jsonObject = JSONObject(jsonString)
            val gson = Gson()
            // If the key holds a non-array, or an element is not an object, the exception is
            // caught below and the items already added are kept. For example, if the third element
            // is not an object, the first two are returned.
            if (jsonObject.has(key)) {
                val keyArray: JSONArray = jsonObject.getJSONArray(key)
                for (i in 0..<keyArray.length()) {
                    val itemJson: String = keyArray.getJSONObject(i).toString()
                    // Each element is turned back into a JSON string and mapped to DataBean by
                    // Gson, which is created once per call.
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

}
