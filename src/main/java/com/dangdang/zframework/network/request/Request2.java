package com.dangdang.zframework.network.request;

import android.text.TextUtils;
import android.util.Log;

import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.network.config.BodyType;
import com.dangdang.zframework.network.config.Cacheable;
import com.dangdang.zframework.network.config.HttpMethod;
import com.dangdang.zframework.network.config.Priority;
import com.dangdang.zframework.network.request.Cache2.CacheEntry;
import com.dangdang.zframework.network.request.ResponseListener.ResponseInfo2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

/**
 * Base class for all network requests.
 * 
 * @param <T>
 *            The type of parsed response this request expects.
 */
public abstract class Request2<T> extends RequestBase implements Comparable {

	/**
	 * Error codes are negative so they can never be confused with a real HTTP status in
	 * ResponseInfo2.statusCode.
	 */
	public static final int ERROR_UNKNOWN = -1;

	public static final int ERROR_NO_CONNECTION = -100;

	public static final int ERROR_TIMEOUT = -101;

	/**
	 * 缓存
	 */
	public final static String CACHE_KEY = "cache";

	/**
	 * HttpURLConnection返回的response
	 */
	public final static String RESPONSE_KEY = "response";

	/**
	 * 请求url，不包括参数
	 */
	private String url = "";

	/**
	 * 请求参数
	 */
	private String params = "";

	/**
	 * 传输编码
	 */
	private String paramsEncoding = "utf-8";

	private HttpMethod method = HttpMethod.POST;

	private RequestQueue requestQueue = null;

	private boolean useDelivery = false;

	private ResponseDelivery delivery;

	private boolean allowRetry = true;

	/**
	 * An opaque token tagging this request; used for bulk cancellation.
	 */
	private Object tag;

	/**
	 * Sequence number of this request, used to enforce FIFO ordering.
	 */
	private int sequence;

	/**
	 * Whether this request has been canceled.
	 */
	private volatile boolean canceled = false;

	/**
	 * The listener to receive errors and server responses.
	 */
	protected ResponseListener<T> listener = null;

	private Class<T> responseClass;

	/**
	 * The reference of RequestFuture.
	 */
	protected RequestFuture future;

	/**
	 * Creates a new request with the given timeout.
	 * 
	 * @param timeOut
	 *            timeout passed to the RequestFuture
	 * @param listener
	 *            Listener to receive the response or error
	 * @param responseClass
	 *            type of the parsed response
	 */
	public Request2(int timeOut, ResponseListener<T> listener, Class<T> responseClass) {
		this.listener = listener;
		this.responseClass = responseClass;
		// The future is created in the constructor, so isCanceled() and isDone() only report true
		// for a null future if a subclass clears it.
		future = new RequestFuture(timeOut, this);
	}

	public Request2(ResponseListener<T> listener, Class<T> responseClass) {
		this.listener = listener;
		this.responseClass = responseClass;
		future = new RequestFuture(this);
	}

	public Class<T> getResponseClass() {
		return responseClass;
	}

	public void setAllowRetry(boolean allowRetry) {
		this.allowRetry = allowRetry;
	}

	public boolean isAllowRetry() {
		return allowRetry;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setRequestQueue(RequestQueue requestQueue) {
		this.requestQueue = requestQueue;
	}

	/**
	 * Parses the raw response data into the response type. Returns null by default.
	 * 
	 * @param data
	 *            Response body from the network or cache
	 * @return The parsed response
	 */
	@Override
	public T parseResponse(byte[] data) {
		return null;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public void setParams(String params) {
		this.params = params;
	}

	@Override
	public String getParams() {
		return params;
	}

	public void setMethod(HttpMethod method) {
		this.method = method;
	}

	@Override
	public HttpMethod getMethod() {
		return this.method;
	}

	public void setParamsEncoding(String paramsEncoding) {
		this.paramsEncoding = paramsEncoding;
	}

	public String getParamsEncoding() {
		return paramsEncoding;
	}

	public void setUseDelivery(boolean useDelivery) {
		this.useDelivery = useDelivery;
	}

	public boolean isUseDelivery() {
		return this.useDelivery;
	}

	public void setDelivery(ResponseDelivery delivery) {
		this.delivery = delivery;
	}

	/**
	 * Sets the object that identifies this request.
	 */
	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Returns the object that was set with {@link #setTag(Object)}, or null if not set.
	 */
	public Object getTag() {
		return tag;
	}

	/**
	 * 
	 * @description 处理该请求并分发结果
	 * @return 需要缓存的条目，没有则为null
	 */
	public Cache2.CacheEntry execute() {
		// Every path below delivers exactly one response or error to a listener that is set, then
		// removes the request from its queue and releases the future.
		CacheEntry entry = null;
		try {
			HttpURLConnection connection = future.openConnection();
			if (connection != null) {
				HashMap<String, Object> fetched = fetchResponse(connection);
				// The map from fetchResponse is empty when there is no listener, so neither a
				// cache entry nor a response comes back in that case.
				if (fetched.containsKey(Request2.CACHE_KEY))
					entry = ((CacheEntry) fetched.get(Request2.CACHE_KEY));
				else
					entry = null;
				if (fetched.containsKey(Request2.RESPONSE_KEY))
					deliverResponse((Response2<T>) fetched.get(Request2.RESPONSE_KEY));
			} else {
				if (listener != null) {
					ResponseInfo2 info = new ResponseInfo2();
					info.url = url;
					info.statusCode = Request2.ERROR_UNKNOWN;
					deliverResponse(new Response2<T>(false, info, null));
				}
			}
		} catch (HttpHostConnectException e) {
			if (listener != null) {
				ResponseInfo2 info = new ResponseInfo2();
				info.url = url;
				info.statusCode = Request2.ERROR_NO_CONNECTION;
				deliverResponse(new Response2<T>(false, info, null));
			}
		} catch (ConnectTimeoutException e) {
			if (listener != null) {
				ResponseInfo2 info = new ResponseInfo2();
				info.url = url;
				info.statusCode = Request2.ERROR_TIMEOUT;
				deliverResponse(new Response2<T>(false, info, null));
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			if (listener != null) {
				ResponseInfo2 info = new ResponseInfo2();
				info.url = url;
				info.statusCode = Request2.ERROR_UNKNOWN;
				deliverResponse(new Response2<T>(false, info, null));
			}
		}
		// Removal by cache key runs even after failures, so the same key can be added again.
		if (requestQueue != null)
			requestQueue.removeRequest(this);
		future.finish();
		future.release();
		return entry;
	}

	/**
	 * A cacheable request should be delivered here.
	 * 
	 * @param entry
	 *            The cached entry for this request.
	 */
	public void handleCacheHit(Cache2.CacheEntry entry) {
		if (listener == null) {
			if (requestQueue != null)
				requestQueue.removeRequest(this);
		} else {
			Response2<T> response = new Response2<T>();
			ResponseInfo2 info = new ResponseInfo2();
			info.statusCode = entry.statusCode;
			info.headers = entry.responseHeaders;
			// A cached entry that is not a 200 is still delivered, but as an unsuccessful response
			// with no result.
			if (entry.statusCode == 200 && entry.data != null) {
				response.setResult(parseResponse(entry.data));
				response.setSuccess(true);
			}
			response.setInfo(info);
			deliverResponse(response);

			if (requestQueue != null)
				requestQueue.removeRequest(this);
		}
	}

	/**
	 * 
	 * @description 根据响应头创建缓存条目
	 * @param info
	 * @param data
	 * @return CacheEntry，不可缓存时为null
	 */
	private CacheEntry buildCacheEntry(ResponseInfo2 info, byte[] data) {
		long now = System.currentTimeMillis();
		Map<String, String> headers = info.headers;
		long serverDate = 0;
		long serverExpires = 0;
		long softExpire = 0;
		long finalExpire = 0;
		long maxAge = 0;
		boolean hasCacheControl = false;

		String serverEtag = null;
		String headerValue;

		// A missing or unparseable Date leaves serverDate at 0, which turns off the Expires-based
		// path below.
		headerValue = headers.get("Date");
		if (headerValue != null) {
			serverDate = parseHttpDate(headerValue);
		}

		headerValue = headers.get("Cache-Control");
		if (headerValue != null) {
			hasCacheControl = true;
			String[] tokens = headerValue.split(",");
			for (int i = 0; i < tokens.length; i++) {
				String token = tokens[i].trim();
				// no-cache or no-store ends the parse at once, so such a response is never cached
				// whatever other tokens follow.
				if (token.equals("no-cache") || token.equals("no-store")) {
					return null;
				} else if (token.startsWith("max-age=")) {
					try {
						// A malformed max-age is ignored and keeps the earlier value, 0 by
						// default, which makes the entry expire at once.
						maxAge = Long.parseLong(token.substring(8));
					} catch (Exception e) {
					}
				} else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
					// A revalidate directive after max-age overrides it; for example "max-age=60,
					// must-revalidate" yields 0 and no cache entry.
					maxAge = 0;
				}
			}
		}

		headerValue = headers.get("Expires");
		if (headerValue != null) {
			serverExpires = parseHttpDate(headerValue);
		}

		serverEtag = headers.get("ETag");

		// Cache-Control takes precedence over an Expires header, even if both
		// exist and Expires
		// is more restrictive.
		if (hasCacheControl) {
			// With Cache-Control present Expires is ignored; max-age=60 gives an expiry 60000 ms
			// after now.
			softExpire = now + maxAge * 1000;
			finalExpire = softExpire;
		} else if (serverDate > 0 && serverExpires >= serverDate) {
			// Default semantic for Expire header in HTTP specification is
			// softExpire.
			softExpire = now + (serverExpires - serverDate);
			finalExpire = softExpire;
		}

		// Without any freshness information finalExpire stays 0, so the response is not cached.
		if (finalExpire <= System.currentTimeMillis()) {
			return null;
		} else {
			CacheEntry entry = new CacheEntry();
			entry.data = data;
			entry.etag = serverEtag;
			entry.ttl = finalExpire;
			// Soft and hard expiry are always the same here.
			entry.softTtl = entry.ttl;
			entry.serverDate = serverDate;
			entry.responseHeaders = headers;
			entry.statusCode = info.statusCode;
			return entry;
		}
	}

	private long parseHttpDate(String httpDate) {
		long millis = 0;
		try {
			millis = DateUtils.parseDate(httpDate).getTime();
		} catch (DateParseException e) {
		}
		return millis;
	}

	/**
	 * 
	 * @description 从connection中提取response hearders
	 * @param connection
	 * @return Map<String,String>
	 */
	protected Map<String, String> extractHeaders(HttpURLConnection connection) {
		Map<String, String> headers = new HashMap<String, String>();
		Map<String, List<String>> originalHeaders = connection.getHeaderFields();
		if (originalHeaders != null) {
			for (Map.Entry<String, List<String>> entry : originalHeaders.entrySet()) {
				String key = entry.getKey();
				// Only the first value of a repeated header is kept; the status line arrives under
				// a null key and is skipped by the null check.
				String value = entry.getValue().get(0);
				if (key != null && value != null)
					headers.put(key, value);
			}
		}
		return headers;
	}

	/**
	 * 
	 * @description 将响应结果返回到调用层
	 * @param result
	 * @return void
	 */
	protected void deliverResponse(Response2<T> result) {
		Log.i("Request", "notifyResult called. isCanceled is " + canceled);
		// A request canceled during its network call never reaches its listener, even though
		// execute() still finishes and cleans up.
		if (listener != null && !canceled) {
			if (useDelivery) {
				// useDelivery needs a delivery to be set; RequestQueue.add only sets one when the
				// flag is already on at that point.
				if (result.isSuccess())
					delivery.postResponse(this, result);
				else
					delivery.postError(this, result);
			} else {
				if (result.isSuccess()) {
					notifySuccess(result);
				} else {
					notifyError(result);
				}
			}
		}
	}

	/**
	 * default delivery behavior in current thread.
	 * 
	 * @param response
	 */
	public void notifySuccess(Response2<T> response) {
		// Listener exceptions are logged rather than thrown so they cannot affect cleanup in
		// execute().
		try {
			if (listener != null)
				listener.onResponse(response.getResult(), response.getInfo());
		} catch (Exception e) {
			Logger.error(e.toString());
		}
	}

	/**
	 * default error delivery bahavior in current thread.
	 * 
	 * @param response
	 */
	public void notifyError(Response2<T> response) {
		try {
			if (listener != null)
				listener.onError(response.getInfo());
		} catch (Exception e) {
			Logger.error(e.toString());
		}
	}

	/**
	 * 
	 * @description 从服务器获取数据
	 * @return 包含缓存条目和响应结果的map
	 */
	protected HashMap<String, Object> fetchResponse(HttpURLConnection connection) {
		HashMap<String, Object> hashObj = new HashMap<String, Object>();
		if (listener != null) {
			Response2<T> response = new Response2<T>();
			CacheEntry entry = null;
			ResponseInfo2 info = new ResponseInfo2();
			try {
				info.headers = extractHeaders(connection);
				info.statusCode = connection.getResponseCode();
				info.url = getUrl();

				if (info.statusCode == 200) {
					InputStream stream;
					String encoding = connection.getContentEncoding();
					// The body is unzipped by hand only when the server reports gzip content
					// encoding.
					if (!TextUtils.isEmpty(encoding) && encoding.equalsIgnoreCase("gzip"))
						stream = new GZIPInputStream(connection.getInputStream());
					else
						stream = connection.getInputStream();
					BufferedInputStream bufStream = new BufferedInputStream(stream);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int count;
					while ((count = bufStream.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
					bufStream.close();
					stream.close();
					out.close();
					byte[] data = out.toByteArray();

					// The cache entry is built from the raw bytes before parsing, so a parse that
					// returns null still caches the body.
					if (isCacheable())
						entry = buildCacheEntry(info, data);
					response.setSuccess(true);
					response.setResult(parseResponse(data));
				}
				response.setInfo(info);
			} catch (Exception e) {
				Logger.error(e.toString());
				// a body that could not be read or parsed is a failure, and is not cached
				response.setSuccess(false);
				entry = null;
				response.setInfo(info);
			}
			hashObj.put(Request2.CACHE_KEY, entry);
			hashObj.put(Request2.RESPONSE_KEY, response);
		}
		return hashObj;
	}

	/**
	 * 取消请求，请求队列中也成功移除
	 */
	public void cancel() {
		// Marking canceled after future.cancel() leaves a short window in which deliverResponse
		// can still see canceled as false.
		if (requestQueue != null)
			requestQueue.removeRequest(this);
		if (future != null)
			future.cancel();
		Log.i("Request", "abort called. ");
		this.canceled = true;
	}

	/**
	 * 请求是否取消
	 * 
	 * @return
	 */
	public boolean isCanceled() {
		return future == null ? true : canceled;
	}

	/**
	 * 请求是否完成
	 * 
	 * @return
	 */
	public boolean isDone() {
		return future == null ? true : future.isDone();
	}

	/**
	 * 
	 * @description 缓存请求
	 * @return boolean
	 */
	public boolean isCacheable() {
		return getCacheable() == Cacheable.YES ? true : false;
	}

	/**
	 * Returns the cache key for this request. By default, this returns getUrl() followed by getParams(). Can be overriden in subclasses as required.
	 */
	public String getCacheKey() {
		// The cache key also identifies the request in RequestQueue, so two requests with the same
		// URL and params count as one.
		return getUrl() + getParams();
	}

	@Override
	public Cacheable getCacheable() {
		return Cacheable.YES;
	}

	@Override
	public BodyType getBodyType() {
		return BodyType.TEXT;
	}

	/**
	 * 优先级比较，在PriorityBlockingQueue中起作用
	 * 
	 * @see Comparable#compareTo(Object)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public int compareTo(Object another) {
		return compareByPriority((Request2<T>) another);
	}

	public int compareByPriority(Request2<T> other) {
		Priority left = this.getPriority();
		Priority right = other.getPriority();

		// High-priority requests are "lesser" so they are sorted to the front.
		// Equal priorities are sorted by sequence number to provide FIFO
		// ordering.
		return left == right ? this.sequence - other.sequence : right.ordinal() - left.ordinal();
	}

	public void setListener(ResponseListener<T> responseListener) {
		this.listener = responseListener;
	}

}
