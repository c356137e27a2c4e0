/*
 * Declares the Dagger component for the user center screens; each inject method fills the
 * injectable members of the one class it takes. It depends on ActivityComponent, so anything that
 * component exposes can be injected into these screens. Dagger generates DaggerUserCenterComponent
 * from this interface. AccountNameActivity and MessageListFragment each build a new instance from
 * their activityComponent in injectComponent and inject themselves. Objects bound to
 * PerComponentScope therefore live as long as one such instance, which belongs to one screen.
 */
package unnamed

import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import com.quavivel.usercenter.ui.bank.view.activity.BankRealNameActivity
import com.quavivel.usercenter.ui.bank.view.activity.NewBankCardActivity
import com.quavivel.usercenter.ui.bank.view.activity.UserBankAddActivity
import com.quavivel.usercenter.ui.bank.view.activity.UserBankAddVerifyCodeActivity
import com.quavivel.usercenter.ui.bank.view.activity.UserBankDetailsActivity
import com.quavivel.usercenter.ui.bank.view.activity.UserBankListActivity
import com.quavivel.usercenter.ui.datum.view.activity.AccountNameActivity
import com.quavivel.usercenter.ui.datum.view.activity.EditAddressActivity
import com.quavivel.usercenter.ui.datum.view.activity.ReceivingAddressActivity
import com.quavivel.usercenter.ui.datum.view.activity.UserInfoActivity
import com.quavivel.usercenter.ui.datum.view.activity.UserNameEditActivity
import com.quavivel.usercenter.ui.login.view.activity.AccountRelationActivity
import com.quavivel.usercenter.ui.login.view.activity.AccountRelationListActivity
import com.quavivel.usercenter.ui.login.view.activity.LoginLogActivity
import com.quavivel.usercenter.ui.message.view.MessageListFragment
import com.quavivel.usercenter.ui.message.view.activity.CategoryMessageListActivity
import com.quavivel.usercenter.ui.message.view.activity.MessageListActivity
import com.quavivel.usercenter.ui.message.view.activity.MessageRemindSetActivity
import com.quavivel.usercenter.ui.message.view.activity.SettingActivity
import com.quavivel.usercenter.ui.pay.view.activity.PayPasswordActivity
import com.quavivel.usercenter.ui.pay.view.activity.PaySettingsActivity
import com.quavivel.usercenter.ui.pay.view.activity.SmallMoneyNoPwdDetailActivity
import com.quavivel.usercenter.ui.pay.view.activity.SmallMoneyNoPwdSelectMoneyActivity
import com.quavivel.usercenter.ui.security.view.activity.BoundPhoneActivity
import com.quavivel.usercenter.ui.security.view.activity.ChangePhonePwdActivity
import com.quavivel.usercenter.ui.security.view.activity.EditSecurityCodeActivity
import com.quavivel.usercenter.ui.security.view.activity.IdCardOrPayPwdVerifyActivity
import com.quavivel.usercenter.ui.security.view.activity.IdCardVerifyActivity
import com.quavivel.usercenter.ui.security.view.activity.OriginalPasswordEditActivity
import com.quavivel.usercenter.ui.security.view.activity.PersonalCenterActivity
import com.quavivel.usercenter.ui.security.view.activity.PhoneVerificationActivity
import com.quavivel.usercenter.ui.security.view.activity.PrivacySettingActivity
import com.quavivel.usercenter.ui.security.view.activity.RealNameActivity
import com.quavivel.usercenter.ui.wallet.view.activity.AccountFlowActivity
import com.quavivel.usercenter.ui.wallet.view.activity.CashWithdrawActivity
import com.quavivel.usercenter.ui.wallet.view.activity.CashWithdrawRecordActivity
import com.quavivel.usercenter.ui.wallet.view.activity.MyWalletActivity
import com.quavivel.usercenter.ui.wallet.view.activity.WithdrawBankSelectActivity
import dagger.Component

//个人中心模块注入器
@PerComponentScope
@Component(dependencies = [ActivityComponent::class])
interface UserCenterComponent {
    /**
     * Dagger chooses the overload by the argument's declared type, so each screen calls
     * inject(this) from its own class. A class not named here has no matching overload, and its
     * inject call does not compile.
     */
    fun inject(activity: MessageListActivity)
    fun inject(activity: SettingActivity)
    fun inject(activity: UserInfoActivity)
    fun inject(activity: PaySettingsActivity)
    fun inject(activity: PrivacySettingActivity)
    fun inject(activity: MessageRemindSetActivity)
    fun inject(activity: AccountRelationListActivity)
    fun inject(activity: AccountRelationActivity)
    fun inject(activity: PersonalCenterActivity)
    /**
     * Called from AccountNameActivity.injectComponent, which then sets mPresenter.mView itself.
     * Until that assignment the injected presenter has no view to report saves to.
     */
    fun inject(activity: AccountNameActivity)
    fun inject(activity: ReceivingAddressActivity)
    /**
     * Adding a screen means adding an overload that takes its own class. Dagger then generates the
     * members injection for that class from its injectable fields.
     */
    fun inject(activity: EditAddressActivity)
    fun inject(activity: UserNameEditActivity)
    fun inject(activity: PayPasswordActivity)
    fun inject(activity: RealNameActivity)
    fun inject(activity: SmallMoneyNoPwdDetailActivity)
    fun inject(activity: SmallMoneyNoPwdSelectMoneyActivity)
    fun inject(activity: PhoneVerificationActivity)
    fun inject(activity: EditSecurityCodeActivity)
    fun inject(activity: NewBankCardActivity)
    fun inject(activity: UserBankListActivity)
    fun inject(activity: UserBankDetailsActivity)
    fun inject(activity: UserBankAddActivity)
    fun inject(activity: BankRealNameActivity)
    fun inject(activity: UserBankAddVerifyCodeActivity)
    fun inject(activity: IdCardVerifyActivity)
    fun inject(activity: OriginalPasswordEditActivity)
    fun inject(activity: LoginLogActivity)
    fun inject(activity: BoundPhoneActivity)
    fun inject(activity: ChangePhonePwdActivity)
    fun inject(activity: CategoryMessageListActivity)
    fun inject(activity: MyWalletActivity)
    fun inject(activity: IdCardOrPayPwdVerifyActivity)
    fun inject(activity: CashWithdrawActivity)
    fun inject(activity: CashWithdrawRecordActivity)
    fun inject(activity: WithdrawBankSelectActivity)
    fun inject(activity: AccountFlowActivity)
    /**
     * The only fragment target. The fragment builds its own component instance, so any
     * PerComponentScope object it receives is separate from the ones held by another screen's
     * component.
     */
    fun inject(fragment: MessageListFragment)
}
