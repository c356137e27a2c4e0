/*
 * Wires presenters into the user-center screens. A caller first builds the component with
 * builder().activityComponent(c).build() and then calls inject with one of the listed activities
 * or the message list fragment. The matching private helper creates a fresh presenter with its
 * no-argument constructor and passes it, together with the screen, to the base activity or base
 * fragment members injector. The component keeps no fields, so no presenter is cached or shared
 * between screens or between calls, even where several screens take the same presenter type. The
 * only order the code enforces is that an ActivityComponent is set on the builder before build is
 * called.
 */
package unnamed;

import com.kotlin.base.injection.component.ActivityComponent;
import com.kotlin.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.kotlin.base.ui.fragment.BaseMvpFragment_MembersInjector;
import com.quavivel.usercenter.ui.bank.view.activity.BankRealNameActivity;
import com.quavivel.usercenter.ui.bank.view.activity.NewBankCardActivity;
import com.quavivel.usercenter.ui.bank.view.activity.UserBankAddActivity;
import com.quavivel.usercenter.ui.bank.view.activity.UserBankAddVerifyCodeActivity;
import com.quavivel.usercenter.ui.bank.view.activity.UserBankDetailsActivity;
import com.quavivel.usercenter.ui.bank.view.activity.UserBankListActivity;
import com.quavivel.usercenter.ui.bank.view.presenter.NewBankCardPresenter;
import com.quavivel.usercenter.ui.bank.view.presenter.UserBankAddPresenter;
import com.quavivel.usercenter.ui.bank.view.presenter.UserBankAddVerifyCodePresenter;
import com.quavivel.usercenter.ui.bank.view.presenter.UserBankDetailsPresenter;
import com.quavivel.usercenter.ui.bank.view.presenter.UserBankPresenter;
import com.quavivel.usercenter.ui.datum.view.activity.AccountNameActivity;
import com.quavivel.usercenter.ui.datum.view.activity.EditAddressActivity;
import com.quavivel.usercenter.ui.datum.view.activity.ReceivingAddressActivity;
import com.quavivel.usercenter.ui.datum.view.activity.UserInfoActivity;
import com.quavivel.usercenter.ui.datum.view.activity.UserNameEditActivity;
import com.quavivel.usercenter.ui.datum.view.presenter.AccountNamePresenter;
import com.quavivel.usercenter.ui.datum.view.presenter.EditAddressPresenter;
import com.quavivel.usercenter.ui.datum.view.presenter.ReceivingAddressPresenter;
import com.quavivel.usercenter.ui.datum.view.presenter.UserInfoPresenter;
import com.quavivel.usercenter.ui.datum.view.presenter.UserNameEditPresenter;
import com.quavivel.usercenter.ui.login.view.activity.AccountRelationActivity;
import com.quavivel.usercenter.ui.login.view.activity.AccountRelationListActivity;
import com.quavivel.usercenter.ui.login.view.activity.LoginLogActivity;
import com.quavivel.usercenter.ui.login.view.presenter.AccountRelationPresenter;
import com.quavivel.usercenter.ui.login.view.presenter.LoginLogPresenter;
import com.quavivel.usercenter.ui.message.view.MessageListFragment;
import com.quavivel.usercenter.ui.message.view.activity.CategoryMessageListActivity;
import com.quavivel.usercenter.ui.message.view.activity.MessageListActivity;
import com.quavivel.usercenter.ui.message.view.activity.MessageRemindSetActivity;
import com.quavivel.usercenter.ui.message.view.activity.SettingActivity;
import com.quavivel.usercenter.ui.message.view.presenter.AccountMessagePresenter;
import com.quavivel.usercenter.ui.message.view.presenter.MessageListPresenter;
import com.quavivel.usercenter.ui.message.view.presenter.MessageRemindSetPresenter;
import com.quavivel.usercenter.ui.message.view.presenter.SettingPresenter;
import com.quavivel.usercenter.ui.pay.view.activity.PayPasswordActivity;
import com.quavivel.usercenter.ui.pay.view.activity.PaySettingsActivity;
import com.quavivel.usercenter.ui.pay.view.activity.SmallMoneyNoPwdDetailActivity;
import com.quavivel.usercenter.ui.pay.view.activity.SmallMoneyNoPwdSelectMoneyActivity;
import com.quavivel.usercenter.ui.pay.view.presenter.PayPasswordPresenter;
import com.quavivel.usercenter.ui.pay.view.presenter.PaySettingsPresenter;
import com.quavivel.usercenter.ui.pay.view.presenter.SmallMoneyNoPwdDetailPresenter;
import com.quavivel.usercenter.ui.pay.view.presenter.SmallMoneyNoPwdSelectMoneyPresenter;
import com.quavivel.usercenter.ui.security.view.activity.BoundPhoneActivity;
import com.quavivel.usercenter.ui.security.view.activity.ChangePhonePwdActivity;
import com.quavivel.usercenter.ui.security.view.activity.EditSecurityCodeActivity;
import com.quavivel.usercenter.ui.security.view.activity.IdCardOrPayPwdVerifyActivity;
import com.quavivel.usercenter.ui.security.view.activity.IdCardVerifyActivity;
import com.quavivel.usercenter.ui.security.view.activity.OriginalPasswordEditActivity;
import com.quavivel.usercenter.ui.security.view.activity.PersonalCenterActivity;
import com.quavivel.usercenter.ui.security.view.activity.PhoneVerificationActivity;
import com.quavivel.usercenter.ui.security.view.activity.PrivacySettingActivity;
import com.quavivel.usercenter.ui.security.view.activity.RealNameActivity;
import com.quavivel.usercenter.ui.security.view.presenter.EditSecurityCodePresenter;
import com.quavivel.usercenter.ui.security.view.presenter.IdCardOrPayPwdVerifyPresenter;
import com.quavivel.usercenter.ui.security.view.presenter.OriginalPasswordEditPresenter;
import com.quavivel.usercenter.ui.security.view.presenter.PersonalCenterPresenter;
import com.quavivel.usercenter.ui.security.view.presenter.PhoneVerificationPresenter;
import com.quavivel.usercenter.ui.security.view.presenter.PrivacySettingPresenter;
import com.quavivel.usercenter.ui.security.view.presenter.RealNamePresenter;
import com.quavivel.usercenter.ui.security.view.presenter.VerifyIdCardPresenter;
import com.quavivel.usercenter.ui.wallet.view.activity.AccountFlowActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.CashWithdrawActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.CashWithdrawRecordActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.MyWalletActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.WithdrawBankSelectActivity;
import com.quavivel.usercenter.ui.wallet.view.presenter.AccountFlowPresenter;
import com.quavivel.usercenter.ui.wallet.view.presenter.CashWithdrawRecordPresenter;
import com.quavivel.usercenter.ui.wallet.view.presenter.CashWithdrawalPresenter;
import com.quavivel.usercenter.ui.wallet.view.presenter.MyWalletPresenter;
import com.quavivel.usercenter.ui.wallet.view.presenter.WithdrawBankSelectPresenter;

import dagger.internal.Preconditions;

/**
 * 个人中心模块
 */

public final class DaggerUserCenterComponent implements UserCenterComponent {
  /**
   * Reachable only through Builder.build, which has already checked that activityComponent was set
   * and is non-null. The body stores nothing, so the component carries no state and every inject
   * call stands on its own.
   */
  private DaggerUserCenterComponent(ActivityComponent activityComponent) {

  }

  /**
   * Returns a new Builder on every call, so components built from separate builders are
   * independent even when they are given the same ActivityComponent.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MessageListActivity messageListActivity) {
  }

  /**
   * Each public inject overload hands the screen to the private helper of the matching name. Java
   * picks the overload from the argument's compile-time type, so the caller must hold the screen
   * as its concrete class to reach the right helper and presenter.
   */
  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void inject(UserInfoActivity userInfoActivity) {
    injectUserInfoActivity(userInfoActivity);
  }

  @Override
  public void inject(PaySettingsActivity paySettingsActivity) {
    injectPaySettingsActivity(paySettingsActivity);
  }

  @Override
  public void inject(PrivacySettingActivity privacySettingActivity) {
    injectPrivacySettingActivity(privacySettingActivity);
  }

  @Override
  public void inject(MessageRemindSetActivity messageRemindSetActivity) {
    injectMessageRemindSetActivity(messageRemindSetActivity);
  }

  /**
   * AccountRelationListActivity and AccountRelationActivity both receive the
   * AccountRelationPresenter type. Each helper constructs its own instance, so state in one
   * screen's presenter is not seen by the other's.
   */
  @Override
  public void inject(AccountRelationListActivity accountRelationListActivity) {
    injectAccountRelationListActivity(accountRelationListActivity);
  }

  @Override
  public void inject(AccountRelationActivity accountRelationActivity) {
    injectAccountRelationActivity(accountRelationActivity);
  }

  @Override
  public void inject(PersonalCenterActivity personalCenterActivity) {
    injectPersonalCenterActivity(personalCenterActivity);
  }

  @Override
  public void inject(AccountNameActivity accountNameActivity) {
    injectAccountNameActivity(accountNameActivity);
  }

  @Override
  public void inject(ReceivingAddressActivity receivingAddressActivity) {
    injectReceivingAddressActivity(receivingAddressActivity);
  }

  @Override
  public void inject(EditAddressActivity editAddressActivity) {
    injectEditAddressActivity(editAddressActivity);
  }

  @Override
  public void inject(UserNameEditActivity userNameEditActivity) {
    injectUserNameEditActivity(userNameEditActivity);
  }

  /**
   * PayPasswordActivity's presenter type is also the one ChangePhonePwdActivity receives further
   * down; each call builds a separate instance.
   */
  @Override
  public void inject(PayPasswordActivity payPasswordActivity) {
    injectPayPasswordActivity(payPasswordActivity);
  }

  /**
   * RealNameActivity and BankRealNameActivity both receive a new RealNamePresenter. A change to
   * that presenter's constructor or behaviour therefore affects both screens.
   */
  @Override
  public void inject(RealNameActivity realNameActivity) {
    injectRealNameActivity(realNameActivity);
  }

  @Override
  public void inject(SmallMoneyNoPwdDetailActivity smallMoneyNoPwdDetailActivity) {
    injectSmallMoneyNoPwdDetailActivity(smallMoneyNoPwdDetailActivity);
  }

  @Override
  public void inject(SmallMoneyNoPwdSelectMoneyActivity smallMoneyNoPwdSelectMoneyActivity) {
    injectSmallMoneyNoPwdSelectMoneyActivity(smallMoneyNoPwdSelectMoneyActivity);
  }

  /**
   * PhoneVerificationPresenter serves both PhoneVerificationActivity and BoundPhoneActivity, and
   * each inject call makes a new one.
   */
  @Override
  public void inject(PhoneVerificationActivity phoneVerificationActivity) {
    injectPhoneVerificationActivity(phoneVerificationActivity);
  }

  @Override
  public void inject(EditSecurityCodeActivity editSecurityCodeActivity) {
    injectEditSecurityCodeActivity(editSecurityCodeActivity);
  }

  @Override
  public void inject(NewBankCardActivity newBankCardActivity) {
    injectNewBankCardActivity(newBankCardActivity);
  }

  @Override
  public void inject(UserBankListActivity userBankListActivity) {
    injectUserBankListActivity(userBankListActivity);
  }

  @Override
  public void inject(UserBankDetailsActivity userBankDetailsActivity) {
    injectUserBankDetailsActivity(userBankDetailsActivity);
  }

  @Override
  public void inject(UserBankAddActivity userBankAddActivity) {
    injectUserBankAddActivity(userBankAddActivity);
  }

  @Override
  public void inject(BankRealNameActivity bankRealNameActivity) {
    injectBankRealNameActivity(bankRealNameActivity);
  }

  @Override
  public void inject(UserBankAddVerifyCodeActivity userBankAddVerifyCodeActivity) {
    injectUserBankAddVerifyCodeActivity(userBankAddVerifyCodeActivity);
  }

  @Override
  public void inject(IdCardVerifyActivity idCardVerifyActivity) {
    injectIdCardVerifyActivity(idCardVerifyActivity);
  }

  @Override
  public void inject(OriginalPasswordEditActivity originalPasswordEditActivity) {
    injectOriginalPasswordEditActivity(originalPasswordEditActivity);
  }

  @Override
  public void inject(LoginLogActivity loginLogActivity) {
    injectLoginLogActivity(loginLogActivity);
  }

  @Override
  public void inject(BoundPhoneActivity boundPhoneActivity) {
    injectBoundPhoneActivity(boundPhoneActivity);
  }

  @Override
  public void inject(ChangePhonePwdActivity changePhonePwdActivity) {
    injectChangePhonePwdActivity(changePhonePwdActivity);
  }

  @Override
  public void inject(CategoryMessageListActivity categoryMessageListActivity) {
    injectCategoryMessageListActivity(categoryMessageListActivity);
  }

  /**
   * The parameter name differs from its type, but only the type MyWalletActivity decides that a
   * MyWalletPresenter is injected.
   */
  @Override
  public void inject(MyWalletActivity overplusActivity) {
    injectMyWalletActivity(overplusActivity);
  }

  @Override
  public void inject(IdCardOrPayPwdVerifyActivity activity) {
    injectIdCardOrPayPwdVerifyActivity(activity);
  }

  /**
   * The wallet screens from here to AccountFlowActivity each receive a presenter from the wallet
   * package. Only CashWithdrawActivity's presenter name departs from its activity name.
   */
  @Override
  public void inject(CashWithdrawActivity activity) {
    injectCashWithdrawActivity(activity);
  }

  @Override
  public void inject(CashWithdrawRecordActivity activity) {
    injectCashWithdrawRecordActivity(activity);
  }

  @Override
  public void inject(
      WithdrawBankSelectActivity activity) {
    injectWithdrawBankSelectActivity(activity);
  }

  @Override
  public void inject(AccountFlowActivity activity) {
    injectAccountFlowActivity(activity);
  }

  /**
   * The only target here that is not an activity. The fragment goes through the fragment members
   * injector instead of the activity one and receives a new MessageListPresenter.
   */
  @Override
  public void inject(MessageListFragment fragment) {
    injectMessageListFragment(fragment);
  }

  /**
   * Example trace: inject(settingActivity) calls this helper with the same reference. A new
   * SettingPresenter is created and passed with the activity to the activity members injector, and
   * the same reference is returned. Calling inject twice on one activity builds two separate
   * presenters and passes each in turn.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SettingPresenter());
    return instance;
  }

  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new UserInfoPresenter());
    return instance;
  }

  private PaySettingsActivity injectPaySettingsActivity(PaySettingsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PaySettingsPresenter());
    return instance;
  }

  private PrivacySettingActivity injectPrivacySettingActivity(PrivacySettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PrivacySettingPresenter());
    return instance;
  }

  private MessageRemindSetActivity injectMessageRemindSetActivity(
      MessageRemindSetActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MessageRemindSetPresenter());
    return instance;
  }

  private AccountRelationListActivity injectAccountRelationListActivity(
      AccountRelationListActivity instance) {
    // Uses the same presenter type as injectAccountRelationActivity below. Creating a new instance
    // on each call keeps the two screens from sharing one presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new AccountRelationPresenter());
    return instance;
  }

  private AccountRelationActivity injectAccountRelationActivity(AccountRelationActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new AccountRelationPresenter());
    return instance;
  }

  private PersonalCenterActivity injectPersonalCenterActivity(PersonalCenterActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PersonalCenterPresenter());
    return instance;
  }

  private AccountNameActivity injectAccountNameActivity(AccountNameActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new AccountNamePresenter());
    return instance;
  }

  private ReceivingAddressActivity injectReceivingAddressActivity(
      ReceivingAddressActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new ReceivingAddressPresenter());
    return instance;
  }

  private EditAddressActivity injectEditAddressActivity(EditAddressActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new EditAddressPresenter());
    return instance;
  }

  private UserNameEditActivity injectUserNameEditActivity(UserNameEditActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new UserNameEditPresenter());
    return instance;
  }

  private PayPasswordActivity injectPayPasswordActivity(PayPasswordActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PayPasswordPresenter());
    return instance;
  }

  private RealNameActivity injectRealNameActivity(RealNameActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new RealNamePresenter());
    return instance;
  }

  private SmallMoneyNoPwdDetailActivity injectSmallMoneyNoPwdDetailActivity(
      SmallMoneyNoPwdDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance,
        new SmallMoneyNoPwdDetailPresenter());
    return instance;
  }

  private SmallMoneyNoPwdSelectMoneyActivity injectSmallMoneyNoPwdSelectMoneyActivity(
      SmallMoneyNoPwdSelectMoneyActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance,
        new SmallMoneyNoPwdSelectMoneyPresenter());
    return instance;
  }

  private PhoneVerificationActivity injectPhoneVerificationActivity(
      PhoneVerificationActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PhoneVerificationPresenter());
    return instance;
  }

  private EditSecurityCodeActivity injectEditSecurityCodeActivity(
      EditSecurityCodeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new EditSecurityCodePresenter());
    return instance;
  }

  private NewBankCardActivity injectNewBankCardActivity(NewBankCardActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NewBankCardPresenter());
    return instance;
  }

  private UserBankListActivity injectUserBankListActivity(UserBankListActivity instance) {
    // UserBankListActivity receives UserBankPresenter, not a presenter named after the list
    // screen. A search for the presenter by the activity's name will not find it.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new UserBankPresenter());
    return instance;
  }

  private UserBankDetailsActivity injectUserBankDetailsActivity(UserBankDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new UserBankDetailsPresenter());
    return instance;
  }

  private UserBankAddActivity injectUserBankAddActivity(UserBankAddActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new UserBankAddPresenter());
    return instance;
  }

  private BankRealNameActivity injectBankRealNameActivity(BankRealNameActivity instance) {
    // The bank real-name screen reuses RealNamePresenter, the type that injectRealNameActivity
    // also creates, rather than a presenter from the bank package.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new RealNamePresenter());
    return instance;
  }

  private UserBankAddVerifyCodeActivity injectUserBankAddVerifyCodeActivity(
      UserBankAddVerifyCodeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance,
        new UserBankAddVerifyCodePresenter());
    return instance;
  }

  private IdCardVerifyActivity injectIdCardVerifyActivity(IdCardVerifyActivity instance) {
    // The presenter name reverses the activity name's word order: IdCardVerifyActivity receives
    // VerifyIdCardPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VerifyIdCardPresenter());
    return instance;
  }

  private OriginalPasswordEditActivity injectOriginalPasswordEditActivity(
      OriginalPasswordEditActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new OriginalPasswordEditPresenter());
    return instance;
  }

  private LoginLogActivity injectLoginLogActivity(LoginLogActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginLogPresenter());
    return instance;
  }

  private BoundPhoneActivity injectBoundPhoneActivity(BoundPhoneActivity instance) {
    // BoundPhoneActivity takes PhoneVerificationPresenter, the same type that
    // injectPhoneVerificationActivity uses, as a fresh instance of its own.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PhoneVerificationPresenter());
    return instance;
  }

  private ChangePhonePwdActivity injectChangePhonePwdActivity(ChangePhonePwdActivity instance) {
    // ChangePhonePwdActivity takes PayPasswordPresenter, the type that injectPayPasswordActivity
    // uses. A change to that presenter touches both screens.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PayPasswordPresenter());
    return instance;
  }

  private CategoryMessageListActivity injectCategoryMessageListActivity(
      CategoryMessageListActivity instance) {
    // CategoryMessageListActivity receives AccountMessagePresenter, while the message list
    // fragment below receives MessageListPresenter. The two message lists are driven by different
    // presenter types.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new AccountMessagePresenter());
    return instance;
  }

  private MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MyWalletPresenter());
    return instance;
  }

  private IdCardOrPayPwdVerifyActivity injectIdCardOrPayPwdVerifyActivity(
      IdCardOrPayPwdVerifyActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new IdCardOrPayPwdVerifyPresenter());
    return instance;
  }

  private CashWithdrawActivity injectCashWithdrawActivity(CashWithdrawActivity instance) {
    // The activity and presenter names differ here: CashWithdrawActivity receives
    // CashWithdrawalPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CashWithdrawalPresenter());
    return instance;
  }

  private CashWithdrawRecordActivity injectCashWithdrawRecordActivity(
      CashWithdrawRecordActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CashWithdrawRecordPresenter());
    return instance;
  }

  private WithdrawBankSelectActivity injectWithdrawBankSelectActivity(
      WithdrawBankSelectActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new WithdrawBankSelectPresenter());
    return instance;
  }

  private AccountFlowActivity injectAccountFlowActivity(AccountFlowActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new AccountFlowPresenter());
    return instance;
  }

  private MessageListFragment injectMessageListFragment(MessageListFragment instance) {
    // The fragment goes through BaseMvpFragment_MembersInjector rather than the activity members
    // injector that every other helper uses.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MessageListPresenter());
    return instance;
  }

  /**
   * Collects the one dependency before a component exists. Its private constructor means builder()
   * is the only way to obtain one.
   */
  public static final class Builder {
    /**
     * Stays null until activityComponent(...) is called; build checks it before creating the
     * component.
     */
    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, which throws NullPointerException,
     * so a null value never reaches build. Calling this again replaces the earlier value. It
     * returns this so that calls chain, as in builder().activityComponent(c).build().
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public UserCenterComponent build() {
      // Throws IllegalStateException naming ActivityComponent when activityComponent(...) was
      // never called. A build without that dependency fails here instead of returning a component.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      // Each build call returns a new component. Because the component holds no state, two
      // components built this way inject the same presenter types.
      return new DaggerUserCenterComponent(activityComponent);
    }
  }
}
