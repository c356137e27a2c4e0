/*
 * Hosts MessageListFragment in mMessageContainer and can be opened through its ARouter path.
 */
package com.quavivel.usercenter.ui.message.view.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.kotlin.base.ui.activity.BaseActivity
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.message.view.MessageListFragment

/**
 * 消息中心, 列表在 MessageListFragment 中
 */
@Route(path = "/user_center/message_list_activity")
class MessageListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mMessageContainer, MessageListFragment())
                .commit()
        }
    }
}
