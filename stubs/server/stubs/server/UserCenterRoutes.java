/* Backend stand-in: the user center's endpoints (wallet, bank cards, security, pay settings, messages, settings), added to the route table. */
package stubs.server;

import static stubs.server.Routes.B;
import static stubs.server.Routes.add;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Fail;

final class UserCenterRoutes {
    private static final String CS = "customerservice/api/", UP = "uipay/api/";

    private UserCenterRoutes() {
    }

    static void register() {
        // wallet: balance and buttons, remark, account flow
        add(B, CS + "UserAccount/UserAccount", c -> {
            JsonObject d = account(c).deepCopy();
            JsonArray buttons = wallet(c).getAsJsonArray("Buttons").deepCopy();
            // 满意券 (10): the account's vouchers
            for (JsonElement e : buttons)
                if (Store.str(e.getAsJsonObject(), "ButtonCode").equals("10")) e.getAsJsonObject().addProperty("ButtonValue", String.format("%.2f", Store.get(d, "Voucher").getAsDouble()));
            d.add("UserWalletButtonList", buttons);
            return d;
        });
        add(B, CS + "UserAccount/GetVoucherRemark", c -> wallet(c).get("VoucherRemark"));
        add(B, CS + "User/UserSafetyVerification", c -> {
            JsonObject d = account(c).deepCopy();
            d.addProperty("MobileStatus", Store.str(d, "Mobile").isEmpty() ? 0 : 1);
            return d;
        });
        add(B, CS + "UserAccount/UserAmountLogListGet", UserCenterRoutes::flow);
        add(B, CS + "UserAccount/UserAmountLogDetailGet", c -> c.store.find("usercenter-flow", c.me(), c.p("amountLogId")));
        // withdraw: the form's data, the request, its records
        add(B, UP + "BuyerFinance/UserWithdrawalsCould", UserCenterRoutes::withdrawInit);
        add(B, UP + "BuyerFinance/UserWithdrawals", UserCenterRoutes::withdraw);
        add(B, UP + "BuyerFinance/UserWithdrawalsLog", c -> c.store.list("usercenter-withdraw", c.me(), c.i("pageIndex", 1), c.i("pageSize", 0)));
        add(B, UP + "BuyerFinance/UserWithdrawalsCancle", UserCenterRoutes::withdrawCancel);
        // bank cards
        add(B, "APIForWAPUI/api/User/GetUserBank", c -> c.store.list("usercenter-banks", c.me(), 1, 0));
        add(B, UP + "UserBank/SetUserDefaultBank", c -> defaultCard(c, "IsDefault"));
        add(B, UP + "UserBank/SetUserDefaultWwithdrawalsBank", c -> defaultCard(c, "IsDefaultWithdrawals"));
        add(B, UP + "UserBank/UserBankDelete", c -> {
            payPassword(c, c.p("payPassword"), null);
            if (c.store.delete("usercenter-banks", c.me(), c.p("userBankId")) == 0) throw new Fail(0, "银行卡不存在");
            return null;
        });
        // login password: the new one is kept, the user's sessions end
        add(B, CS + "User/UserPasswordEdit", c -> {
            JsonObject u = c.me();
            u.addProperty("Password", c.p("newPassword"));
            c.store.sessions.values().removeIf(v -> v == u);
            c.desc = "修改成功";
            return null;
        });
        // pay password: the last six of the ID number, then the new password
        add(B, CS + "User/VerifyCardNumber", c -> {
            String id = Store.str(account(c), "IdNumber");
            if (c.p("cardNumber").length() != 6 || !id.toUpperCase().endsWith(c.p("cardNumber").toUpperCase())) throw new Fail(0, "身份证号码验证失败");
            return null;
        });
        add(B, CS + "User/UserRePayPassword", c -> {
            JsonObject a = account(c);
            if (c.p("newPayPassword").isEmpty()) throw new Fail(0, "支付密码不能为空");
            a.addProperty("PayPasswordStatus", 1);
            a.addProperty("PayPassword", "已设置");
            // the new password arrives encrypted: the stand-in no longer knows it
            c.me().addProperty("PayPassword", "");
            c.desc = "支付密码设置成功";
            return null;
        });
        // bound phone: the pay password, the SMS code, then the new number
        add(B, CS + "User/VerifyPayPassword", c -> {
            c.me();
            if (c.p("payPassword").isEmpty()) throw new Fail(0, "支付密码错误");
            return null;
        });
        add(B, "APIForWAPUI/api/User/VerifyCode", c -> {
            if (!c.p("code").matches("\\d{4}")) throw new Fail(0, "验证码错误");
            return true;
        });
        add(B, CS + "User/UserBinding", c -> {
            JsonObject u = c.me();
            String mobile = c.p("typeValue");
            for (JsonElement e : c.store.coll("users"))
                if (e != u && mobile.equals(Store.str(e.getAsJsonObject(), "Mobile"))) throw new Fail(0, "该手机号已被绑定");
            u.addProperty("Mobile", mobile);
            account(c).addProperty("Mobile", mobile);
            c.desc = "绑定成功";
            return null;
        });
        // adding a card: the form's owner data, the bank of a card number, the card, then its SMS code binds it
        add(B, UP + "UserBank/UserBankInit", c -> {
            JsonObject a = account(c), d = new JsonObject();
            if (!Store.str(a, "CertificationStatus").equals("1")) throw new Fail(1001, "请先实名认证");
            d.addProperty("EditAccount", 0);
            d.add("AccountName", Store.get(a, "PersonCardName"));
            d.add("AccountNumber", Store.get(a, "PersonCardNumber"));
            d.addProperty("BankID", 0);
            d.addProperty("AllowCreditCard", 1);
            d.add("PhoneNumber", Store.get(a, "Mobile"));
            return d;
        });
        add(B, "APIForWAPUI/api/User/GetAllBank", c -> banks(c.store.coll("usercenter-banktitles")));
        add(B, "APIForWAPUI/api/User/VerifyBankNo", c -> {
            JsonArray found = banksOf(c, c.p("bankcard"));
            if (found.size() == 0) throw new Fail(0, "暂不支持该银行卡");
            return banks(found);
        });
        add(B, "APIForWAPUI/api/User/UserBankAdd", c -> {
            c.me();
            JsonObject card = c.params.deepCopy();
            int id = 1000 + c.store.coll("usercenter-bankpending").size() + 1;
            card.addProperty("id", id);
            c.store.coll("usercenter-bankpending").add(card);
            return id;
        });
        add(B, UP + "UserBank/UserBankBinding", UserCenterRoutes::bindCard);
        // security centre
        // the safety level follows what the account has set: 中 with a real name, a pay password and a phone, else 低
        add(B, CS + "User/UserSafety", c -> {
            JsonObject a = account(c);
            a.addProperty("Safety", Store.str(a, "CertificationStatus").equals("1") && Store.str(a, "PayPasswordStatus").equals("1") && !Store.str(a, "Mobile").isEmpty() ? "中" : "低");
            return a;
        });
        add(B, CS + "User/verifyPersonInfo", c -> {
            if (Store.get(account(c), "CertificationStatus").getAsInt() != 1) throw new Fail(1001, "未实名认证");
            return null;
        });
        add(B, CS + "User/PersonInfoAdd", c -> {
            JsonObject a = account(c);
            a.addProperty("CertificationStatus", 1);
            a.addProperty("Person", "已认证");
            a.addProperty("PersonCardName", "*" + c.p("name").substring(1));
            a.addProperty("PersonCardNumber", c.p("number").replaceAll("(?<=.{4}).(?=.{4})", "*"));
            a.addProperty("IdNumber", c.p("number"));
            c.desc = "认证成功";
            return null;
        });
        // user info: the profile, with the user's portrait; edits change the fields sent non-empty; the user name changes once
        add(B, CS + "User/UserInfo", c -> {
            JsonObject p = profile(c).deepCopy();
            p.add("Portrait", c.me().get("Portrait"));
            return p;
        });
        add(B, CS + "User/UserInfoEdit", c -> {
            JsonObject p = profile(c);
            for (String k : new String[]{"NickName", "Sex", "Telphone", "Birthday", "Area", "QQ", "Position", "isAnonymousChat"})
                if (!c.p(k).isEmpty()) p.addProperty(k, c.p(k));
            if (!c.p("portrait").isEmpty()) c.me().addProperty("Portrait", c.p("portrait"));
            if (!c.p("nickName").isEmpty()) c.me().addProperty("Name", c.p("nickName"));
            return null;
        });
        add(B, CS + "User/UserNameEdit", c -> {
            JsonObject p = profile(c);
            if (Store.get(p, "isUsernameChanged").getAsInt() == 1) throw new Fail(0, "用户名只能修改一次");
            for (JsonElement e : c.store.coll("users"))
                if (Store.str(e.getAsJsonObject(), "UserName").equalsIgnoreCase(c.p("username"))) throw new Fail(0, "用户名已存在");
            p.addProperty("UserName", c.p("username"));
            p.addProperty("isUsernameChanged", 1);
            c.me().addProperty("UserName", c.p("username"));
            return null;
        });
        // login log, privacy settings
        add(B, CS + "User/UserLoginLogList", c -> {
            java.util.List<JsonElement> rows = new java.util.ArrayList<>();
            c.store.list("usercenter-loginlog", c.me(), 1, 0).forEach(rows::add);
            rows.sort(java.util.Comparator.comparing((JsonElement e) -> Store.str(e.getAsJsonObject(), "Time")).reversed());
            JsonArray newest = new JsonArray();
            rows.forEach(newest::add);
            return GoodsRoutes.page(c, "pageIndex", newest);
        });
        add(B, CS + "User/GetPrivacySettings", UserCenterRoutes::profile);
        add(B, CS + "User/SetPrivacySettings", c -> {
            JsonObject p = profile(c);
            p.addProperty(Store.key(p, c.p("settingType")), c.i("value", 0));
            return true;
        });
        // pay settings: small amounts without password (the user's state, which the cashier reads too), fingerprint
        add(B, UP + "ToolsInstry/GetSmallfreepaymentList", c -> wallet(c).get("SmallFree"));
        add(B, UP + "ToolsInstry/SetSmallfreepayment", c -> {
            // turning it on carries the pay password (turning it off, none)
            if (c.i("status", 0) == 1 && c.p("payPassword").isEmpty()) throw new Fail(0, "支付密码错误");
            JsonObject small = small(c);
            small.addProperty("status", c.i("status", 0));
            small.addProperty("freePayAmount", Double.parseDouble(c.p("freepayAmount")));
            small.add("dayfreePayAmount", wallet(c).getAsJsonObject("SmallFree").get("daySumPayAmount"));
            return true;
        });
        add(B, UP + "ToolsInstry/GetFingerprint", c -> fingerprint(c) ? 1 : 0);
        // message reminders: one switch per kind (1 chat, 2 order, 3 account, 4 activity, 5 service), balance limits
        add(B, CS + "User/GetUserMsgSetting", UserCenterRoutes::msgSetting);
        add(B, CS + "User/SetUserNotify", c -> {
            String[] kinds = {"ShopMsgNotify", "OrderNotify", "AccountNotify", "ActivityNotify", "ServiceNotify"};
            int kind = c.i("notifyType", 0);
            if (kind < 1 || kind > kinds.length) throw new Fail(0, "提醒类型错误");
            msgSetting(c).addProperty(kinds[kind - 1], c.i("status", 0));
            return null;
        });
        add(B, CS + "User/SetBalanceMsgLimit", c -> {
            JsonObject m = msgSetting(c);
            for (String k : new String[]{"BalanceSingleStatus", "BalanceSingleAmount", "BalanceSumStatus", "BalanceSumAmount"})
                m.addProperty(k, c.i(k, 0));
            return null;
        });
        // retrieve password: the account's bound phone, the ways it can be verified, the new password
        add(B, "APIForWAPUI/api/User/GetUserMobileEmail", c -> {
            JsonObject u = account(c, c.p("typeValue")), d = new JsonObject(), data = new JsonObject();
            data.add("Email", Store.get(u, "Email"));
            data.add("Mobile", Store.get(u, "Mobile"));
            d.add("data", data);
            d.add("userName", Store.get(u, "UserName"));
            return d;
        });
        add(B, "APIForWAPUI/api/User/GetRetrievePasswordMode", c -> {
            JsonObject u = account(c, c.p("account")), d = new JsonObject();
            d.addProperty("isBank", c.store.list("usercenter-banks", u, 1, 0).size() > 0);
            boolean realName = false;
            for (JsonElement e : c.store.list("usercenter-account", u, 1, 0))
                realName |= Store.str(e.getAsJsonObject(), "CertificationStatus").equals("1");
            d.addProperty("isRealName", realName);
            d.addProperty("isBuyCount", bought(c, u).size());
            d.addProperty("isBuy", bought(c, u).size() > 0);
            d.add("mobile", Store.get(u, "Mobile"));
            d.addProperty("sessionId", c.store.open(u));
            return d;
        });
        add(B, "APIForWAPUI/api/User/UserRePassword", c -> {
            JsonObject u = account(c, c.p("typeValue"));
            if (!c.p("code").matches("\\d{4}")) throw new Fail(0, "验证码错误");
            u.addProperty("Password", c.p("newPassword"));
            c.desc = "密码重置成功";
            return true;
        });
        // retrieve by bank card: a bound card with its owner's ID number and phone; or a new card, bound by its SMS code
        add(B, "APIForWAPUI/api/User/VerifyUserBankInfo", c -> {
            JsonObject card = c.store.find("usercenter-banks", c.me(), c.p("bankId"));
            if (card == null || !Store.str(card, "CarNumber").equals(c.p("bankCode")) || !Store.str(card, "Mobile").equals(c.p("mobile"))
                    || !Store.str(account(c), "IdNumber").equalsIgnoreCase(c.p("identityNumber"))) throw new Fail(0, "银行卡信息验证失败");
            return null;
        });
        add(B, "APIForWAPUI/api/User/GetPersonCard", c -> {
            JsonObject a = account(c), d = new JsonObject();
            d.add("personCardName", Store.get(a, "PersonCardName"));
            d.add("personCardNumber", Store.get(a, "PersonCardNumber"));
            d.add("accountName", Store.get(a, "PersonCardName"));
            d.add("cardNumber", Store.get(a, "IdNumber"));
            return d;
        });
        add(B, "APIForWAPUI/api/User/UserRePasswordByBank", c -> {
            c.params.addProperty("VerificationCoed", c.p("verificationCode"));
            bindCard(c);
            c.me().addProperty("Password", c.p("newPassword"));
            c.desc = "密码重置成功";
            return true;
        });
        // retrieve by purchased goods: one picture of the user's goods among others; failures are counted
        add(B, "APIForWAPUI/api/User/GetUserValidationPictures", c -> {
            JsonArray bought = bought(c, c.me()), list = new JsonArray();
            int errors = errors(c.me()), at = errors % 5;
            for (JsonElement e : c.store.coll("usercenter-purchased")) {
                if (list.size() == at) list.add(bought.get(errors % bought.size()).deepCopy());
                list.add(e.deepCopy());
            }
            for (int i = 0; i < list.size(); i++) list.get(i).getAsJsonObject().addProperty("index", String.valueOf(i + 1));
            JsonObject d = new JsonObject();
            d.addProperty("answer", String.valueOf(at + 1));
            d.add("list", list);
            return d;
        });
        add(B, "APIForWAPUI/api/UserAccountByExtend/StorageUserIsBuyRecordError", c -> {
            c.me().addProperty("BuyRecordError", c.i("errCount", 0));
            return true;
        });
        add(B, "APIForWAPUI/api/UserAccountByExtend/GetUserIsBuyRecordError", c -> errors(c.me()));
        // new bank card: the user's payment channel id, from the service at a fixed address
        add("192.168.0.48", "AppService.asmx/UserPaymentUserID", c -> {
            JsonObject d = new JsonObject();
            d.addProperty("YJFUserId", "YJF" + Store.str(c.me(), "Id"));
            return d;
        });
        // portrait upload: the picture kept and served at an address of its key
        add(B, "coreservice/api/CommonInfo/AlyUpload", c -> {
            if (c.p("buffer").isEmpty()) throw new Fail(0, "上传失败");
            c.me();
            return c.store.upload("img.mallhub.example/upload/" + c.p("key"), c.p("buffer"));
        });
        // account relations: the third-party accounts and their binding
        add(B, CS + "UserCenter/GetUserOauthList", c -> c.store.list("usercenter-oauth", c.me(), 1, 0));
        add(B, CS + "UserCenter/UnbundleUserOauth", c -> {
            for (JsonElement e : c.store.list("usercenter-oauth", c.me(), 1, 0)) {
                JsonObject o = e.getAsJsonObject();
                if (Store.str(o, "IsBind").equals("1") && (c.p("OauthName").equals(Store.str(o, "OauthName")) || c.p("OauthName").equals(Store.str(o, "AliasName")))) {
                    o.addProperty("IsBind", 0);
                    o.addProperty("AliasName", "");
                    c.desc = "解除关联成功";
                    return null;
                }
            }
            throw new Fail(0, "未关联该账号");
        });
        add(B, CS + "User/UserOauthBind", c -> {
            for (JsonElement e : c.store.list("usercenter-oauth", c.me(), 1, 0))
                if (c.p("oauthName").equalsIgnoreCase(Store.str(e.getAsJsonObject(), "OauthName"))) {
                    e.getAsJsonObject().addProperty("IsBind", 1);
                    c.desc = "关联成功";
                    return null;
                }
            throw new Fail(0, "不支持该账号");
        });
        // OAuth log in by phone: the phone's account (registered when new) keeps the openid and is signed in
        add(B, CS + "User/OAuthRegOrLogin", c -> {
            c.params.addProperty("userName", c.p("mobile"));
            JsonObject d;
            try {
                d = (JsonObject) Routes.login(c);
            } catch (Fail f) {
                d = (JsonObject) Routes.register(c);
            }
            c.store.sessions.get(Store.str(d, "SessionID")).addProperty("OpenId", c.p("openid"));
            return d;
        });
        // settings: the latest version, which the app compares with its own
        add(B, "APIForWAPUI/api/Version/GetVersion", c -> c.store.seed("usercenter-version"));
        // messages: the centre's categories with the latest and the unread count; a category's list reads it
        add(B, "smsservice/api/UserMessage/UsersMessageListGet", UserCenterRoutes::messageCentre);
        add(B, "smsservice/api/UserMessage/UsersMessageCategoryListGet", UserCenterRoutes::categoryMessages);
        add(B, "smsservice/api/UserMessage/UsersMessageDelete", c -> {
            for (String id : c.p("messageIds").split(",")) deleteMessages(c, "messageId", id.trim());
            return null;
        });
        add(B, "smsservice/api/UserMessage/UsersMessageCategoryDelete", c -> deleteMessages(c, "category", c.p("categoryId")));
    }

    static Object messageCentre(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.coll("usercenter-msgcategories")) {
            JsonObject cat = e.getAsJsonObject().deepCopy();
            int unread = 0;
            for (JsonElement m : c.store.list("usercenter-messages", c.me(), 1, 0)) {
                JsonObject o = m.getAsJsonObject();
                if (!Store.str(o, "category").equals(Store.str(cat, "categoryId"))) continue;
                if (Store.str(o, "isRead").equals("0")) unread++;
                if (Store.str(o, "time").compareTo(Store.str(cat, "time")) > 0) {
                    cat.add("content", Store.get(o, "content"));
                    cat.add("time", Store.get(o, "time"));
                }
            }
            cat.addProperty("count", unread);
            out.add(cat);
        }
        return out;
    }

    /** A page of the category's messages, newest first; what is listed is read. */
    static Object categoryMessages(Call c) {
        JsonArray all = new JsonArray(), page = new JsonArray();
        for (JsonElement e : c.store.list("usercenter-messages", c.me(), 1, 0))
            if (Store.str(e.getAsJsonObject(), "category").equals(c.p("category"))) all.add(e);
        int size = c.i("pageSize", 10), from = (Math.max(c.i("pageIndex", 1), 1) - 1) * size;
        for (int i = all.size() - 1 - from; i >= 0 && page.size() < size; i--) {
            all.get(i).getAsJsonObject().addProperty("isRead", 1);
            page.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("Data", page);
        d.addProperty("PageIndex", c.i("pageIndex", 1));
        d.addProperty("PageSize", size);
        d.addProperty("RecordCount", all.size());
        return d;
    }

    /** The signed-in user's account: balance, what may be withdrawn, safety states. */
    static JsonObject account(Call c) {
        return account(c, c.me());
    }

    /** The user's account, a new one when the user has none yet. */
    static JsonObject account(Call c, JsonObject u) {
        for (JsonElement e : c.store.list("usercenter-account", u, 1, 0)) return e.getAsJsonObject();
        // a new user's account: empty, not verified, no pay password
        JsonObject a = new JsonObject();
        for (String k : new String[]{"Amount", "AccountAllowTx", "Point", "Credit", "Voucher", "PayPasswordStatus", "CertificationStatus"})
            a.addProperty(k, 0);
        a.add("Mobile", Store.get(u, "Mobile"));
        a.addProperty("Safety", "低");
        a.addProperty("LogPassword", "中");
        a.addProperty("PayPassword", "未设置");
        a.addProperty("Person", "未认证");
        a.addProperty("CommissionType", 2);
        for (String k : new String[]{"PersonCardName", "PersonCardNumber", "IdNumber"}) a.addProperty(k, "");
        return c.store.save("usercenter-account", u, a);
    }

    /**
     * The pay password sent is the user's, as sent (plain) or signed into the roundNumber over
     * signed[0] + the password + signed[1]; one the app set encrypted is unknown here and not checked.
     */
    static void payPassword(Call c, String plain, String[] signed) {
        String pw = Store.str(c.me(), "PayPassword");
        if (pw.isEmpty()) return;
        if (plain != null ? !plain.equals(pw) : !c.p("roundNumber").startsWith(CoreRoutes.md5(signed[0] + pw + signed[1] + "asalt") + "-"))
            throw new Fail(0, "支付密码错误");
    }

    /** A page of the user's flow rows, newest first, of the class (AmountClass; 0 all) added within the dates (startTime, endTime). */
    static Object flow(Call c) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        String from = c.p("startTime"), to = c.p("endTime");
        for (JsonElement e : c.store.list("usercenter-flow", c.me(), 1, 0)) {
            JsonObject o = e.getAsJsonObject();
            String at = Store.str(o, "AddTime");
            if (c.i("AmountClass", 0) != 0 && c.i("AmountClass", 0) != Store.get(o, "AmountClass").getAsInt()) continue;
            if (!from.isEmpty() && at.compareTo(from) < 0 || !to.isEmpty() && at.compareTo(to + " 23:59:59") > 0) continue;
            rows.add(o);
        }
        rows.sort(java.util.Comparator.comparing((JsonObject o) -> Store.str(o, "AddTime")).reversed());
        JsonArray out = new JsonArray();
        int size = c.i("pageSize", 0), skip = size > 0 ? (Math.max(c.i("pageIndex", 1), 1) - 1) * size : 0;
        for (JsonObject o : rows) if (skip-- <= 0 && (size == 0 || out.size() < size)) out.add(o);
        return out;
    }

    /** Keeps a row of the user's account flow: what moved the balance (the value signed) of the class, the balance after it. */
    static JsonObject log(Call c, JsonObject u, int amountClass, String describe, double value, String orderNo) {
        JsonObject r = new JsonObject();
        String now = MainRoutes.now();
        r.addProperty("Type", value < 0 ? 1 : 2);
        r.addProperty("TypeDescribe", value < 0 ? "支出" : "收入");
        r.addProperty("Describe", describe);
        r.addProperty("Name", describe);
        r.addProperty("Value", value);
        r.add("NewValue", Store.get(account(c, u), "Amount"));
        r.addProperty("AddTime", now);
        r.addProperty("CompleteTime", now);
        r.addProperty("StatusDescribe", "交易成功");
        r.addProperty("OrderNo", orderNo);
        r.addProperty("AmountClass", amountClass);
        return c.store.save("usercenter-flow", u, r);
    }

    /** The signed-in user's profile: names, sex, birthday, privacy settings; a new one from the account's names when the user has none yet. */
    static JsonObject profile(Call c) {
        JsonObject u = c.me(), p = new JsonObject();
        for (JsonElement e : c.store.list("usercenter-profile", u, 1, 0)) return e.getAsJsonObject();
        p.add("UserName", Store.get(u, "UserName"));
        p.add("NickName", Store.get(u, "Name"));
        p.add("Telphone", Store.get(u, "Mobile"));
        return c.store.save("usercenter-profile", u, p);
    }

    /** The registered user of this user name, mobile or e-mail. */
    static JsonObject account(Call c, String name) {
        for (JsonElement e : c.store.coll("users"))
            for (String k : new String[]{"UserName", "Mobile", "Email"})
                if (!name.isEmpty() && name.equalsIgnoreCase(Store.str(e.getAsJsonObject(), k))) return e.getAsJsonObject();
        throw new Fail(102, "该账号不存在");
    }

    /** The user's message reminders; all off for a user who has set none yet. */
    static JsonObject msgSetting(Call c) {
        for (JsonElement e : c.store.list("usercenter-msgsetting", c.me(), 1, 0)) return e.getAsJsonObject();
        return c.store.save("usercenter-msgsetting", c.me(), new JsonObject());
    }

    /** The user's small amounts without password: the seed's (off) until the user sets it. */
    static JsonObject small(Call c) {
        JsonObject u = c.me();
        if (!u.has("SmallFree")) u.add("SmallFree", c.store.seed("pay-settings").getAsJsonObject().get("small").deepCopy());
        return u.getAsJsonObject("SmallFree");
    }

    /** Whether the user has fingerprint payment on: the seed's (off) until the user sets it. */
    static boolean fingerprint(Call c) {
        JsonObject u = c.me();
        return u.has("Fingerprint") ? u.get("Fingerprint").getAsInt() == 1
                : c.store.seed("pay-settings").getAsJsonObject().getAsJsonObject("verification").get("isfingerprint").getAsBoolean();
    }

    /** The pictures of goods the user bought: those of his paid orders (not 待付款, not cancelled), each once, as the orders hold them. */
    static JsonArray bought(Call c, JsonObject u) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : c.store.list("order-orders", u, 1, 0)) {
            int state = OrderRoutes.state(e.getAsJsonObject());
            if (state != 100 && state != 400) for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods"))
                if (seen.add(Store.str(g.getAsJsonObject(), "image"))) {
                    JsonObject p = new JsonObject();
                    p.add("url", g.getAsJsonObject().get("image"));
                    out.add(p);
                }
        }
        return out;
    }

    /** How many times in a row the user failed the purchased goods check. */
    static int errors(JsonObject u) {
        return Store.str(u, "BuyRecordError").isEmpty() ? 0 : Integer.parseInt(Store.str(u, "BuyRecordError"));
    }

    static JsonObject wallet(Call c) {
        return c.store.seed("usercenter-wallet").getAsJsonObject();
    }

    /** The user's cards in the form's shape, with the sums and counts of its withdrawals (not cancelled) of today and this month; a withdrawal may be asked (one pending is paid out first). */
    static Object withdrawInit(Call c) {
        JsonObject a = account(c), d = new JsonObject(), calc = new JsonObject();
        d.addProperty("AllowTx", true);
        d.add("Rule", wallet(c).get("Rule"));
        d.add("AccountAllowTx", Store.get(a, "AccountAllowTx"));
        d.add("AccountAmount", Store.get(a, "Amount"));
        calc.add("BuyerCfg", wallet(c).get("BuyerCfg"));
        calc.add("Total", total(c));
        calc.add("CommissionType", Store.get(a, "CommissionType"));
        d.add("AppCalculate", calc);
        JsonArray cards = new JsonArray();
        for (JsonElement e : c.store.list("usercenter-banks", c.me(), 1, 0)) {
            JsonObject b = e.getAsJsonObject(), card = new JsonObject();
            card.add("id", Store.get(b, "ID"));
            card.add("BankTitle", Store.get(b, "BankTitle"));
            card.add("CardNO", Store.get(b, "CarNumber"));
            card.add("IsDefaultWithdrawals", Store.get(b, "IsDefaultWithdrawals"));
            card.add("CardImg", Store.get(b, "BankLogo"));
            card.add("CardBackColor", Store.get(b, "BankColor"));
            card.add("CardTypeTip", Store.get(b, "CarType"));
            cards.add(card);
        }
        d.add("ListBankCard", cards);
        return d;
    }

    /** The sums and counts of the user's withdrawals (not cancelled) of today and this month. */
    static JsonObject total(Call c) {
        JsonObject total = new JsonObject();
        String today = java.time.LocalDate.now().toString();
        double[] sum = new double[2];
        int[] count = new int[2];
        for (JsonElement e : c.store.list("usercenter-withdraw", c.me(), 1, 0)) {
            JsonObject r = e.getAsJsonObject();
            if (Store.str(r, "status").equals("2")) continue;
            for (int k = 0; k < 2; k++)
                if (Store.str(r, "addtime").startsWith(today.substring(0, k == 0 ? 10 : 7))) {
                    sum[k] += Double.parseDouble(Store.str(r, "amount"));
                    count[k]++;
                }
        }
        total.addProperty("SumDay", sum[0]);
        total.addProperty("CountDay", count[0]);
        total.addProperty("SumMonth", sum[1]);
        total.addProperty("CountMonth", count[1]);
        return total;
    }

    /** The fee of a withdrawal by the wallet's rule, as the form reckons it: none while the withdrawals before stay within the day's and the month's free limits, else the rate's. */
    static double fee(Call c, JsonObject a, double money) {
        JsonObject cfg = wallet(c).getAsJsonObject("BuyerCfg"), total = total(c);
        if (Store.get(a, "CommissionType").getAsInt() == 1) return 0;
        if (money <= cfg.get("BCMAX").getAsDouble() && money >= cfg.get("BCMIN").getAsDouble()
                && total.get("SumDay").getAsDouble() <= cfg.get("BFDAYMAX").getAsDouble() && total.get("SumMonth").getAsDouble() <= cfg.get("BFMONTHMAX").getAsDouble()
                && total.get("CountDay").getAsInt() < cfg.get("BFDAYCOUNT").getAsInt() && total.get("CountMonth").getAsInt() < cfg.get("BFMONTHCOUNT").getAsInt())
            return cfg.get("BCZERO").getAsDouble();
        return Math.round((money * cfg.get("BCRATE").getAsDouble() + cfg.get("BCFIXED").getAsDouble()) * 100) / 100.0;
    }

    static JsonObject pending(Call c) {
        for (JsonElement e : c.store.list("usercenter-withdraw", c.me(), 1, 0))
            if (Store.str(e.getAsJsonObject(), "status").equals("0")) return e.getAsJsonObject();
        return null;
    }

    /**
     * A pending request for the amount, taken from the balance with the fee (by the wallet's rule) on top; when the two
     * reach what may be withdrawn, the fee comes out of the amount instead; never more than the balance. The user's
     * request pending before is paid out first: no bank is here to wait for.
     */
    static Object withdraw(Call c) {
        JsonObject a = account(c), card = c.store.find("usercenter-banks", c.me(), c.p("withdrawalsBankId"));
        double money = Double.parseDouble(c.p("withdrawalsMoney")), fee = fee(c, a, money);
        double allow = Store.get(a, "AccountAllowTx").getAsDouble(), taken = money + fee >= allow ? money : money + fee;
        if (card == null) throw new Fail(0, "银行卡不存在");
        if (money > allow || taken > Store.get(a, "Amount").getAsDouble()) throw new Fail(0, "提现金额超过可提现余额");
        if (c.p("payPassword").isEmpty()) throw new Fail(501, "支付密码错误");
        JsonObject before = pending(c);
        if (before != null) end(c, before, 1, "提现成功", "交易成功");
        a.addProperty("AccountAllowTx", allow - taken);
        a.addProperty("Amount", Store.get(a, "Amount").getAsDouble() - taken);
        JsonObject row = log(c, c.me(), 1, "提现", -taken, "");
        row.addProperty("StatusDescribe", "处理中");
        JsonObject r = new JsonObject();
        r.add("cardImg", Store.get(card, "BankLogo"));
        r.add("bank_name", Store.get(card, "BankTitle"));
        r.add("bank_card", Store.get(card, "CarNumber"));
        r.addProperty("addtime", MainRoutes.now());
        r.addProperty("amount", String.format("%.2f", money));
        r.addProperty("describe", "");
        r.addProperty("status", 0);
        r.addProperty("statustip", "处理中");
        JsonObject saved = c.store.save("usercenter-withdraw", c.me(), r);
        saved.add("flowId", Store.get(row, "Id"));
        saved.addProperty("taken", taken);
        JsonObject d = new JsonObject();
        d.addProperty("ActualMoney", taken - fee);
        d.addProperty("WithdrawalsMoney", money);
        d.addProperty("CommissionMoney", fee);
        d.add("BankTitle", Store.get(card, "BankTitle"));
        d.add("CardNO", Store.get(card, "CarNumber"));
        return d;
    }

    /** A pending request is cancelled and its amount given back. */
    static Object withdrawCancel(Call c) {
        JsonObject r = c.store.find("usercenter-withdraw", c.me(), c.p("cancelid")), a = account(c);
        if (r == null || Store.get(r, "status").getAsInt() != 0) throw new Fail(0, "该提现申请不能撤销");
        double money = Store.get(r, "taken").getAsDouble();
        end(c, r, 2, "已撤销", "已撤销");
        a.addProperty("AccountAllowTx", Store.get(a, "AccountAllowTx").getAsDouble() + money);
        a.addProperty("Amount", Store.get(a, "Amount").getAsDouble() + money);
        log(c, c.me(), 1, "提现撤销", money, "");
        c.desc = "撤销成功";
        return null;
    }

    /** The request ends (1 paid out, 2 cancelled): its record, and its row of the account flow, read so. */
    static void end(Call c, JsonObject r, int status, String tip, String flowTip) {
        r.addProperty("status", status);
        r.addProperty("statustip", tip);
        JsonObject row = c.store.find("usercenter-flow", c.me(), Store.str(r, "flowId"));
        if (row != null) row.addProperty("StatusDescribe", flowTip);
    }

    static Object deleteMessages(Call c, String field, String value) {
        for (JsonElement e : c.store.list("usercenter-messages", c.me(), 1, 0))
            if (Store.str(e.getAsJsonObject(), field).equals(value)) c.store.coll("usercenter-messages").remove(e);
        return null;
    }

    static JsonObject banks(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("BankTitleList", list);
        return d;
    }

    /** The banks whose code starts the card number. */
    static JsonArray banksOf(Call c, String number) {
        JsonArray found = new JsonArray();
        for (JsonElement e : c.store.coll("usercenter-banktitles"))
            if (number.startsWith(Store.str(e.getAsJsonObject(), "BankCode"))) found.add(e);
        return found;
    }

    /** The pending card of this id becomes one of the user's cards once the SMS code is given, under the bank its number belongs to. */
    static Object bindCard(Call c) {
        JsonObject pending = null;
        for (JsonElement e : c.store.coll("usercenter-bankpending"))
            if (Store.str(e.getAsJsonObject(), "id").equals(c.p("BankID"))) pending = e.getAsJsonObject();
        if (pending == null) throw new Fail(0, "银行卡信息已失效，请重新添加");
        if (!c.p("VerificationCoed").matches("\\d{6}")) throw new Fail(0, "验证码错误");
        JsonArray found = banksOf(c, Store.str(pending, "accountNumber"));
        JsonObject bank = found.size() == 0 ? null : found.get(0).getAsJsonObject();
        JsonObject card = new JsonObject();
        card.add("BankTitle", bank == null ? null : Store.get(bank, "BankTitle"));
        card.add("CarNumber", Store.get(pending, "accountNumber"));
        card.addProperty("CarType", Store.str(pending, "cardType").equals("20") ? "信用卡" : "储蓄卡");
        card.add("Mobile", Store.get(pending, "phoneNumber"));
        card.addProperty("IsDefault", 0);
        card.addProperty("IsDefaultWithdrawals", 0);
        card.addProperty("BankColor", "");
        card.addProperty("BankLogo", "");
        card.addProperty("back_status", 1);
        c.store.save("usercenter-banks", c.me(), card);
        c.store.coll("usercenter-bankpending").remove(pending);
        return true;
    }

    /** The card becomes the user's only default of that kind. */
    static Object defaultCard(Call c, String flag) {
        JsonObject card = c.store.find("usercenter-banks", c.me(), c.p("userBankId"));
        if (card == null) throw new Fail(0, "银行卡不存在");
        for (JsonElement e : c.store.list("usercenter-banks", c.me(), 1, 0))
            e.getAsJsonObject().addProperty(flag, e == card ? 1 : 0);
        return null;
    }
}
