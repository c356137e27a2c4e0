/*
 * Shows the message center list. Each time the fragment resumes, it asks the presenter for the
 * list, and messageListResult replaces the adapter's data with the answer. Tapping a row passes
 * that row's url to AppJump, which opens whatever the url names.
 */
package com.quavivel.usercenter.ui.message.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.AppJump
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.message.adapter.MessageListAdapter
import com.quavivel.usercenter.ui.message.data.UsersMessageListGetBean
import com.quavivel.usercenter.ui.message.view.presenter.MessageListPresenter
import kotlinx.android.synthetic.main.fragment_message_list.*
import unnamed.DaggerUserCenterComponent

/**
 * 消息中心: 各类消息的最新一条与未读数, 点击按分类的 url 跳转
 */
@Route(path = "/user_center/message_list_fragment")
class MessageListFragment : BaseMvpFragment<MessageListPresenter>(), MessageListView {

    /**
     * Assigned in onViewCreated; any use before that throws because the property is not yet
     * initialized.
     */
    private lateinit var mAdapter: MessageListAdapter

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        // Binds the presenter to this fragment so the list it loads comes back through
        // messageListResult.
        mPresenter.mView = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = MessageListAdapter(requests)
        // A row whose url is null still calls AppJump, with an empty string in place of the url.
        mAdapter.setOnItemClickListener { _, _, position ->
            AppJump.action(view.context, mAdapter.data[position].url ?: "")
        }
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    // 每次回到页面刷新未读数
    override fun onResume() {
        super.onResume()
        mPresenter.messageList()
    }

    override fun messageListResult(result: List<UsersMessageListGetBean.DataBean>?) {
        mAdapter.setNewData(result)
    }
}
