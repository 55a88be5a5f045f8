/*
 * Lists the menu entries passed in the arguments and opens MenuDetailActivity when stringLiveData3
 * delivers content. The detail screen receives that content together with the current menuTitle.
 * Empty content shows a toast instead, and a failed response shows its message in a popup.
 */
package com.callalio.me.fragment

import app.adapter3.MenuAdapter
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.MenuResponseBean
import com.callalio.me.R
import com.callalio.me.activity.MenuDetailActivity
import kotlinx.android.synthetic.main.fragment_menu.*
import utils.showFragmentToast
import app.viewmodel.ApiViewModel
import classlist.action.MenuSelectCallback

class MenuListFragment : BaseFragment() {

    /**
     * Requires a "MENU_LIST" argument; without it, the unchecked cast fails on first access.
     */
    private val menuList by lazy {
        arguments?.getSerializable("MENU_LIST") as ArrayList<MenuResponseBean>
    }

    /**
     * A Lazy object rather than a delegate, so callers reach the view model through .value.
     */
    val viewModel = lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    var menuTitle:String = ""
    override fun getLayoutId2() = R.layout.fragment_menu

    override fun initView() {
    }

    override fun initData() {
        // Posts the adapter setup to run later on the view's message queue instead of immediately.
        menuRecyclerView2.post {
            menuRecyclerView2.layoutManager = LinearLayoutManager(requireContext())
            // The title is stored on tap so the detail screen shows it.
            menuRecyclerView2.adapter = MenuAdapter(menuList, MenuSelectCallback(this))
        }
        viewModel.value.stringLiveData3.observe(this, Observer {
            if (it.isSuccess) {
                val content = it.data?.data
                // Null or empty content shows a toast and does not navigate.
                if (content.isNullOrEmpty()) {
                    //判空
                    showFragmentToast(this, "菜单内容未配置")
                } else context?.let { it2 ->
                    val intent = Intent(it2, MenuDetailActivity::class.java)
                    intent.putExtra("MEMBER_HELP_LIST", it.data?.data)
                    intent.putExtra("MEMBER_HELP_TITLE", menuTitle)
                    it2.startActivity(intent)
                }
            } else createPopupOperating(it.msg)
        })
    }

    override fun initListener() {

    }

    override fun onResume() {
        super.onResume()
    }

    companion object

}
