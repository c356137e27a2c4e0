/*
 * Sends NoHttp string requests for screens and reports their results. Each public entry point logs
 * the URL and parameters, stamps the shared headers through requestHeader, chooses a cache mode
 * and timeouts, and then queues the request with what-code 1. The queue is the shared
 * NoHttpCallServer, except in Http, which builds its own one-thread queue. Depending on the
 * variant, the listener callbacks show and dismiss an AlertDialog, end an XListView or XScrollView
 * refresh through onLoad, or touch no UI at all. A 200 body goes to
 * IBusinessResponseListener.onBusinessResponse together with the caller's type code, so one
 * listener can tell several requests apart; failures become toasts through dealException, except
 * in the silent overload, which only logs them.
 */
package com.alnorex.manji.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import com.alnorex.manji.R;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.xlistview.XListView;
import com.alnorex.manji.xlistview.XScrollView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.DeviceUtil;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.net.ProtocolException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Deprecated
public class HttpUtil {
	
	/**
	 * Log tag used for the URL and parameter lines that every entry point writes before queuing.
	 */
	private static final String Tag = "HttpUtil";
	
	/**
	 * Singleton queue shared by every entry point except Http, so those requests all share its
	 * threads and ordering.
	 */
	public static NoHttpCallServer noHttpCallServer=NoHttpCallServer.getInstance();


	/**
	 * Maps a NoHttp failure to a user toast. The instanceof checks run top to bottom and the first
	 * match wins. Only the final fallback prints a stack trace, so the named error types leave
	 * nothing in the log beyond the toast.
	 */
	private static void dealException(Exception exception){
		if (exception instanceof NetworkError) {// 网络不好
			ToastUtil.INSTANCE.toast("请检查网络");
		} else if (exception instanceof TimeoutError) {// 请求超时
			ToastUtil.INSTANCE.toast("请求超时，网络不好或者服务器不稳定。");
		} else if (exception instanceof UnKnownHostError) {// 找不到服务器
			ToastUtil.INSTANCE.toast("未发现指定服务器。");
		} else if (exception instanceof URLError) {// URL是错的
			ToastUtil.INSTANCE.toast("URL错误。");
		} else if (exception instanceof NotFoundCacheError) {
			ToastUtil.INSTANCE.toast("没有发现缓存。");
		} else if (exception instanceof ProtocolException) {
			ToastUtil.INSTANCE.toast("系统不支持的请求方式。");
		} else {
			ToastUtil.INSTANCE.toast("未知错误。");
			exception.printStackTrace();
		}
	}

	
	/**
	 * Dialog-wrapped request with 30 s connect and read timeouts. If the network fails, NoHttp
	 * answers from cache. Context must be an Activity, or the cast below throws ClassCastException
	 * before anything is queued.
	 */
	public static void HttpDialogPost(Request<String> request, final IBusinessResponseListener<String> responseListener, final int type,
			final Context context,final AlertDialog mWaitDialog) {
		
		XLog.e(Tag,"请求url： " + request.url());
		XLog.e(Tag,"请求参数： " + request.getParamKeyValues().entrySet().toString());

		// The Activity is kept so each callback can check isFinishing before it touches the dialog
		// window.
		final Activity activity = (Activity) context;

		// 添加请求头
		requestHeader(request);
		
		// REQUEST_NETWORK_FAILED_READ_CACHE tries the network first and uses a cached copy only
		// when the network attempt fails.
		request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
		request.setConnectTimeout(30000);
		request.setReadTimeout(30000);

		noHttpCallServer.add(1, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
				// Show only when the dialog is not already visible and its Activity is still
				// alive, so that a request started just as the screen closes does not reopen a
				// dialog on a dying window.
				if (mWaitDialog != null && !mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.show();
				}
			}

			@Override
			public void onFinish(int what) {
				if (mWaitDialog != null && mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.dismiss();
				}
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				
				// Only status 200 reaches the business listener. Any other code that arrives here
				// is dropped: neither the listener nor dealException runs, and the dialog simply
				// closes in onFinish.
				if (response.getHeaders().getResponseCode() == 200) {
					String result = response.get();
					XLog.e("onSucceed",String.format("type = %s, result = %s", type, result));
					response.getTag();
					response.getByteArray();
					// The type passed in by the caller is echoed back unchanged, so a listener
					// that serves several requests can branch on it.
					responseListener.onBusinessResponse(result, type);
					Headers headers = response.getHeaders();
					String headResult = context.getString(R.string.request_original_result);
					String
					.format(Locale.getDefault(),
							headResult, headers.getResponseCode(),
							response.getNetworkMillis());
				}
			}

			@Override
			public void onFailed(int what, String url, Object tag,
					Exception exception, int responseCode, long networkMillis) {
				// The toast comes first, and the dialog is dismissed only if it is still showing.
				dealException(exception);
				// Because of the isShowing check, whichever of onFailed or onFinish runs second
				// finds the dialog already gone and does nothing.
				if (mWaitDialog != null && mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.dismiss();
				}
			}
		});
	}

	
	
	/**
	 * Same dialog flow as HttpDialogPost, but network only with 10 s timeouts. A failure produces
	 * a toast and never stale cached data.
	 */
	public static void HttpDialogPosts(Request<String> request, final IBusinessResponseListener<String> responseListener,
			final int type, final Context context, final AlertDialog mWaitDialog) {

		XLog.e(Tag,"请求url： " + request.url());
		XLog.e(Tag,"请求参数： " + request.getParamKeyValues().entrySet().toString());
		
		final Activity activity = (Activity) context;

		// 添加请求头
		requestHeader(request);

		// ONLY_REQUEST_NETWORK never consults the cache.
		request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
		request.setConnectTimeout(10000);
		request.setReadTimeout(10000);

		noHttpCallServer.add(1, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
				if (mWaitDialog != null && !mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.show();
				}
			}

			@Override
			public void onFinish(int what) {
				if (mWaitDialog != null && mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.dismiss();
				}
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				
				if (response.getHeaders().getResponseCode() == 200) {
					String result = response.get();
					XLog.e("onSucceed",String.format("type = %s, result = %s", type, result));
					response.getTag();
					response.getByteArray();
					responseListener.onBusinessResponse(result, type);
					Headers headers = response.getHeaders();
					String headResult = context.getString(R.string.request_original_result);
					String
					.format(Locale.getDefault(),
							headResult, headers.getResponseCode(),
							response.getNetworkMillis());
				}
			}

			@Override
			public void onFailed(int what, String url, Object tag,
					Exception exception, int responseCode, long networkMillis) {
				dealException(exception);
				if (mWaitDialog != null && mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.dismiss();
				}
			}
		});
		
	}

	
	
	
	/**
	 * Same flow as HttpDialogPost with 15 s timeouts and cache fallback. The HTTP method comes
	 * from the caller's Request; this method only adds headers, cache mode and timeouts.
	 */
	public static void HttpDialogGet(Request<String> request, final IBusinessResponseListener<String> responseListener,
			final int type, final Context context, final AlertDialog mWaitDialog) {

		XLog.e(Tag,"请求url： " + request.url());
		XLog.e(Tag,"请求参数： " + request.getParamKeyValues().entrySet().toString());
		
		final Activity activity = (Activity) context;

		// 添加请求头
		requestHeader(request);
		
		request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
		// 15000 ms for both connecting and reading, so a stalled server can hold the dialog open
		// for up to about 30 s in total.
		request.setConnectTimeout(15000);
		request.setReadTimeout(15000);

		noHttpCallServer.add(1, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
				if (mWaitDialog != null && !mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.show();
				}
			}

			@Override
			public void onFinish(int what) {
				if (mWaitDialog != null && mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.dismiss();
				}
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				
				if (response.getHeaders().getResponseCode() == 200) {
					String result = response.get();
					XLog.e("onSucceed",String.format("type = %s, result = %s", type, result));
					response.getTag();
					response.getByteArray();
					responseListener.onBusinessResponse(result, type);
					Headers headers = response.getHeaders();
					String headResult = context.getString(R.string.request_original_result);
					String
					.format(Locale.getDefault(),
							headResult, headers.getResponseCode(),
							response.getNetworkMillis());
				}
			}

			@Override
			public void onFailed(int what, String url, Object tag,
					Exception exception, int responseCode, long networkMillis) {
				dealException(exception);
				if (mWaitDialog != null && mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.dismiss();
				}
			}
		});
	}

	
	
	
	/**
	 * Request with no UI of its own: onStart and onFinish are empty. It is network only with 15 s
	 * timeouts, yet failures still raise a toast through dealException.
	 */
	public static void HttpPost(Request<String> request, final IBusinessResponseListener<String> responseListener,
			final int type, final Context context) {
		
		XLog.e(Tag,"请求url： " + request.url());
		XLog.e(Tag,"请求参数： " + request.getParamKeyValues().entrySet().toString());
		
		// 添加请求头
		requestHeader(request);

		request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
		request.setConnectTimeout(15000);
		request.setReadTimeout(15000);

		noHttpCallServer.add(1, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
			}

			@Override
			public void onFinish(int what) {
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				
				if (response.getHeaders().getResponseCode() == 200) {
					String result = response.get();
					XLog.e("onSucceed",String.format("type = %s, result = %s", type, result));
					response.getTag();
					response.getByteArray();
					responseListener.onBusinessResponse(result, type);
					Headers headers = response.getHeaders();
					String headResult = context.getString(R.string.request_original_result);
					String
					.format(Locale.getDefault(),
							headResult, headers.getResponseCode(),
							response.getNetworkMillis());
				}
			}

			@Override
			public void onFailed(int what, String url, Object tag,
					Exception exception, int responseCode, long networkMillis) {
				// With no dialog or list to reset, a failure only produces the toast.
				dealException(exception);
			}
		});
	}

	
	
	/**
	 * Pull-to-refresh variant for XListView with cache fallback. The list's refresh and load-more
	 * spinners are stopped when the request ends, whether it succeeded or failed.
	 */
	public static void HttpXlistviewPost(Request<String> request, final IBusinessResponseListener<String> responseListener,
			final int type, final Context context, final XListView list) {
		
		XLog.e(Tag,"请求url： " + request.url());
		XLog.e(Tag,"请求参数： " + request.getParamKeyValues().entrySet().toString());
		
		// 添加请求头
		requestHeader(request);
		
		request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
		request.setConnectTimeout(15000);
		request.setReadTimeout(15000);

		noHttpCallServer.add(1, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
			}

			@Override
			public void onFinish(int what) {
				// onLoad is called from onFinish and, on failure, also from onFailed, so a failed
				// request stops the spinners and rewrites the refresh time twice.
				onLoad(list);
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				
				if (response.getHeaders().getResponseCode() == 200) {
					String result = response.get();
					XLog.e("onSucceed",String.format("type = %s, result = %s", type, result));
					response.getTag();
					response.getByteArray();
					responseListener.onBusinessResponse(result, type);
					Headers headers = response.getHeaders();
					String headResult = context.getString(R.string.request_original_result);
					String
					.format(Locale.getDefault(),
							headResult, headers.getResponseCode(),
							response.getNetworkMillis());
				}
			}

			@Override
			public void onFailed(int what, String url, Object tag,
					Exception exception, int responseCode, long networkMillis) {
				dealException(exception);
				onLoad(list);
			}
		});
	}
	
	
	
	
	
	/**
	 * Overload for XScrollView. Which overload runs depends on the static type of the list
	 * argument, and each one calls the matching onLoad.
	 */
	public static void HttpXlistviewPost(Request<String> request, final IBusinessResponseListener<String> responseListener,
			final int type, final Context context, final XScrollView list) {
		
		XLog.e(Tag,"请求url： " + request.url());
		XLog.e(Tag,"请求参数： " + request.getParamKeyValues().entrySet().toString());
		
		// 添加请求头
		requestHeader(request);
		
		request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
		request.setConnectTimeout(15000);
		request.setReadTimeout(15000);

		noHttpCallServer.add(1, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
			}

			@Override
			public void onFinish(int what) {
				// Resolves to onLoad(XScrollView), because list is declared as XScrollView here.
				onLoad(list);
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				
				if (response.getHeaders().getResponseCode() == 200) {
					String result = response.get();
					XLog.e("onSucceed",String.format("type = %s, result = %s", type, result));
					response.getTag();
					response.getByteArray();
					responseListener.onBusinessResponse(result, type);
					Headers headers = response.getHeaders();
					String headResult = context.getString(R.string.request_original_result);
					String
					.format(Locale.getDefault(),
							headResult, headers.getResponseCode(),
							response.getNetworkMillis());
				}
			}

			@Override
			public void onFailed(int what, String url, Object tag,
					Exception exception, int responseCode, long networkMillis) {
				dealException(exception);
				onLoad(list);
			}
		});
	}
	
	
	
	
	
	
	/**
	 * XListView variant without cache fallback. A network failure shows a toast and leaves the
	 * list's current content untouched.
	 */
	public static void HttpXlistviewPostNoCache(Request<String> request, final IBusinessResponseListener<String> responseListener,
			final int type, final Context context, final XListView list) {
		
		XLog.e(Tag,"请求url： " + request.url());
		XLog.e(Tag,"请求参数： " + request.getParamKeyValues().entrySet().toString());
		
		// 添加请求头
		requestHeader(request);

		request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
		request.setConnectTimeout(15000);
		request.setReadTimeout(15000);

		noHttpCallServer.add(1, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
			}

			@Override
			public void onFinish(int what) {
				onLoad(list);
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				
				if (response.getHeaders().getResponseCode() == 200) {
					String result = response.get();
					XLog.e("onSucceed",String.format("type = %s, result = %s", type, result));
					response.getTag();
					response.getByteArray();
					responseListener.onBusinessResponse(result, type);
					Headers headers = response.getHeaders();
					String headResult = context.getString(R.string.request_original_result);
					String
					.format(Locale.getDefault(),
							headResult, headers.getResponseCode(),
							response.getNetworkMillis());
				}
			}

			@Override
			public void onFailed(int what, String url, Object tag,
					Exception exception, int responseCode, long networkMillis) {
				dealException(exception);
				onLoad(list);
			}
		});
	}
	
	
	
	
	
	
	/*
	 *boolean isCache,判断是否是走缓存，true就是走缓存
	 */
	public static void HttpDialogPost(Request<String> request, final IBusinessResponseListener<String> responseListener,
			final int type, final Context context, final AlertDialog mWaitDialog,boolean isCache) {
		
		// Dialog variant whose cache use is chosen by the caller instead of being fixed; it uses
		// 15 s timeouts.
		XLog.e(Tag,"请求url： " + request.url());
		XLog.e(Tag,"请求参数： " + request.getParamKeyValues().entrySet().toString());
		
		final Activity activity = (Activity) context;

		// 添加请求头
		requestHeader(request);
		
		// true means read cache when the network fails, and false means network only, the same two
		// modes the fixed variants choose between.
		if(isCache){
			request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
		}else{
			request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
		}
		
		request.setConnectTimeout(15000);
		request.setReadTimeout(15000);

		noHttpCallServer.add(1, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
				if (mWaitDialog != null && !mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.show();
				}
			}

			@Override
			public void onFinish(int what) {
				if (mWaitDialog != null && mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.dismiss();
				}
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				
				if (response.getHeaders().getResponseCode() == 200) {
					String result = response.get();
					XLog.e("onSucceed",String.format("type = %s, result = %s", type, result));
					response.getTag();
					response.getByteArray();
					responseListener.onBusinessResponse(result, type);
					Headers headers = response.getHeaders();
					String headResult = context.getString(R.string.request_original_result);
					String
					.format(Locale.getDefault(),
							headResult, headers.getResponseCode(),
							response.getNetworkMillis());
				}
			}

			@Override
			public void onFailed(int what, String url, Object tag,
					Exception exception, int responseCode, long networkMillis) {
				dealException(exception);
				if (mWaitDialog != null && mWaitDialog.isShowing() && !activity.isFinishing()) {
					mWaitDialog.dismiss();
				}
			}
		});
	}	
	
	public static void HttpDialogPost(Request<String> request, final IBusinessResponseListener<String> responseListener,
			final int type, final Context context, boolean isCache) {
		
		// Silent variant: it has no dialog, its onStart and onFinish are empty, and failures go to
		// the log instead of a toast.
		XLog.e(Tag,"请求url： " + request.url());
		XLog.e(Tag,"请求参数： " + request.getParamKeyValues().entrySet().toString());

		// 添加请求头
		requestHeader(request);
		
		if(isCache){
			request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
		}else{
			request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
		}
		
		request.setConnectTimeout(15000);
		request.setReadTimeout(15000);

		// Context is used only to read the result format string after a 200, so any Context works
		// here, unlike the dialog variants, which cast it to Activity.
		noHttpCallServer.add(1, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
			}

			@Override
			public void onFinish(int what) {
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				
				if (response.getHeaders().getResponseCode() == 200) {
					String result = response.get();
					XLog.e("onSucceed",String.format("type = %s, result = %s", type, result));
					response.getTag();
					response.getByteArray();
					responseListener.onBusinessResponse(result, type);
					Headers headers = response.getHeaders();
					String headResult = context.getString(R.string.request_original_result);
					String
					.format(Locale.getDefault(),
							headResult, headers.getResponseCode(),
							response.getNetworkMillis());
				}
			}

			@Override
			public void onFailed(int what, String url, Object tag,
					Exception exception, int responseCode, long networkMillis) {
				// 静默请求：只记日志，不弹提示
				if (exception instanceof NetworkError) {// 网络不好
					// Each branch appends the failed URL, so the log shows which silent request
					// failed.
					XLog.e("HTTP","请检查网络" + url);
				} else if (exception instanceof TimeoutError) {// 请求超时
					XLog.e("HTTP","请求超时，网络不好或者服务器不稳定。" + url);
				} else if (exception instanceof UnKnownHostError) {// 找不到服务器
					XLog.e("HTTP","未发现指定服务器。" + url);
				} else if (exception instanceof URLError) {// URL是错的
					XLog.e("HTTP","URL错误。" + url);
				} else if (exception instanceof NotFoundCacheError) {
					XLog.e("HTTP","没有发现缓存。" + url);
				} else if (exception instanceof ProtocolException) {
					XLog.e("HTTP","系统不支持的请求方式。" + url);
				} else {
					XLog.e("HTTP","未知错误。" + url);
					// As in dealException, only the unmatched case prints its stack trace.
					exception.printStackTrace();
				}
			}
		});
	}
	
	

	/**
	 * Adds the fixed client headers that every entry point sends. addHeader appends a value, so
	 * calling this twice on the same Request would send each of those headers twice; User-Agent
	 * uses setHeader and is replaced instead.
	 */
	private static void requestHeader(Request<String> request){
		Build bd = new Build();
		String model = bd.MODEL; // 手机型号
		// String.valueOf(3.2) gives the text "3.2".
		request.addHeader("apiVersion", String.valueOf(3.2)); // 接口版本号
		request.addHeader("appVersion", "1.0"); // APP版本号
		request.addHeader("device", model);
		request.addHeader("loginType", "App_Android");
		request.addHeader("sysVersion", DeviceUtil.INSTANCE.getSystemVersion());
		// The session ID is read on every call, so a login that changes it applies to the next
		// request queued.
		request.addHeader("sessionID", CommonUtil.INSTANCE.getSessionId());
		String deviceId = DeviceUtil.INSTANCE.getDeviceId();
		request.addHeader("deviceid", deviceId);
		// The Android release is inserted into the User-Agent; for release 11 the tail reads
		// "(Android; Android 11;)".
		request.setHeader("User-Agent", "NuJiang/" + "1.0" + " (Android; Android " + Build.VERSION.RELEASE + ";)");
		request.addHeader("clientKey", "YOUR_CLIENT_KEY");
	}
	
	
	
	/**
	 * Request on its own one-thread queue rather than the shared one. The dialog is never shown
	 * here, only dismissed, so the caller must show it first. Unlike the other dialog variants,
	 * the dismiss calls do not check whether the Activity is finishing.
	 */
	public static void Http(Request<String> request, final IBusinessResponseListener responseListener,
			final int type, final Context context, final AlertDialog dialog) {
		
		XLog.e(Tag,"请求url： " + request.url());
		XLog.e(Tag,"请求参数： " + request.getParamKeyValues().entrySet().toString());
		
		// 添加请求头
		requestHeader(request);
		
		request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
		request.setConnectTimeout(15000);
		request.setReadTimeout(15000);
		
		// A fresh queue is built for every call and holds this single request.
		final RequestQueue mRequestQueue = NoHttp.newRequestQueue(1);
		
		mRequestQueue.add(1, request, new OnResponseListener<String>() {
			
			@Override
			public void onStart(int what) {
			}

			@Override
			public void onFinish(int what) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// Stopping the queue in onFinish ends its worker thread once this request's
				// callbacks are done; without it each call would leave a queue running.
				mRequestQueue.stop();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				if (response.getHeaders().getResponseCode() == 200) {
					String result = response.get();
					XLog.e("onSucceed",String.format("type = %s, result = %s", type, result));
					response.getTag();
					response.getByteArray();
					responseListener.onBusinessResponse(result, type);
					Headers headers = response.getHeaders();
					String headResult = context.getString(R.string.request_original_result);
					String.format(Locale.getDefault(),headResult, headers.getResponseCode(),response.getNetworkMillis());
				}
				// The dialog is dismissed here after any response, whatever its code, and again
				// guarded in onFinish.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
			
			@Override
			public void onFailed(int what, String url, Object tag,
					Exception exception, int responseCode, long networkMillis) {
				dealException(exception);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}
	
	
	
	
	
	/**
	 * Ends both the pull-to-refresh and load-more states of the list and stamps it with the
	 * current time in yyyy-MM-dd HH:mm:ss form, using the device's default time zone.
	 */
	private static void onLoad(XListView list) {
		list.stopRefresh();
		list.stopLoadMore();
		Date dt = new Date();
		// A new SimpleDateFormat is built on each call because that class keeps mutable state;
		// sharing one instance between threads would be unsafe.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		list.setRefreshTime(dateFormat.format(dt));
	}

	/**
	 * Same steps for XScrollView, which has its own stopRefresh, stopLoadMore and setRefreshTime
	 * methods.
	 */
	private static void onLoad(XScrollView list) {
		list.stopRefresh();
		list.stopLoadMore();
		Date dt = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		list.setRefreshTime(dateFormat.format(dt));
	}
	
	

}
