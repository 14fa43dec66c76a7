/*
 * Loads ads from a subclass-supplied URL on a worker thread and reports the outcome through
 * abstract callbacks. requestAds builds AdRequestParams from app and device info plus the caller's
 * type, count and index, wraps them in a CompressedJsonRequest and queues it on the VolleyManager
 * queue. The response listener parses the reply and keeps offers that have a title and whose
 * package, when given, is not installed. It passes a non-empty result to onAdsLoaded; every other
 * outcome goes to onError, with a null error when the server answered but nothing usable remained.
 */
package com.taltevel.ads.internal.server;

import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.AdSdk;
import com.taltevel.ads.internal.client.RequestInfoBuilder;
import com.taltevel.ads.internal.client.VolleyManager;
import com.taltevel.ads.internal.server.model.AdOffer;
import com.taltevel.ads.internal.server.model.AdRequestParams;
import com.taltevel.ads.internal.server.model.AdResponse;
import com.taltevel.ads.internal.utils.DeviceInfoUtils;
import com.taltevel.ads.internal.utils.Logger;
import com.taltevel.ads.internal.utils.ThreadPools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.virgo.volley.DefaultRetryPolicy;
import org.virgo.volley.Request;
import org.virgo.volley.Response;
import org.virgo.volley.VolleyError;

public abstract class AdServerRequest {

	/**
	 * Kept as passed in; params use its application context, while the package check and
	 * VolleyManager.init receive this original object.
	 */
	Context context;

	public AdServerRequest(Context context) {
		this.context = context;
	}

	/**
	 * Returns at once; all work runs on the worker pool. An exception while building or queuing is
	 * printed and swallowed, so neither callback fires in that case.
	 */
	public final void requestAds(final int adType, final int count,
			final int index) {
		ThreadPools.getWorkerPool().execute(new Runnable() {

			@Override
			public void run() {
				try {
					Context context = AdServerRequest.this.context
							.getApplicationContext();
					final int adType2 = adType;
					String appKey = AdSdk.getAppKey();

					AdRequestParams requestParams = new AdRequestParams();
					requestParams.appInfo = RequestInfoBuilder.buildAppInfo(
							context, appKey);
					requestParams.deviceInfo = RequestInfoBuilder
							.buildDeviceInfo(context);
					requestParams.adType = adType2;
					requestParams.count = count;
					requestParams.index = index;

					// Method value 1 is Volley's POST; the body is the params JSON sent through
					// CompressedJsonRequest.
					Request adRequest = new CompressedJsonRequest(
							1,
							AdServerRequest.this.getRequestUrl(),
							requestParams.toJsonObject(),
							new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject response) {
									if (response != null) {
										AdResponse adResponse = AdResponseParser
												.parseResponse(response);

										List<AdOffer> offers = new ArrayList<AdOffer>();
										// A null parse result, an unassigned offers list or an
										// empty one all fall through to the onError(null) call
										// below.
										if (adResponse != null
												&& adResponse.offers != null) {
											Logger.debug(
													"server",
													"ad Sever : "
															+ adResponse.offers
																	.size());
											if (adResponse.offers.size() > 0) {
												// Keep titled offers whose package, if given, is not installed
												for (int i = 0; i < adResponse.offers
														.size(); i++) {
													AdOffer offer = adResponse.offers
															.get(i);
													if (offer != null
															&& !TextUtils
																	.isEmpty(offer.title)) {
														if (!TextUtils
																.isEmpty(offer.pkgName)) {
															if (!DeviceInfoUtils
																	.isPackageInstalled(
																			AdServerRequest.this.context,
																			offer.pkgName)) {
																offers.add(offer);
															}
														} else {
															offers.add(offer);
														}
													}
												}

												// Example: three offers, one with an empty title,
												// one whose package is installed and one with no
												// package; only the third reaches onAdsLoaded. If
												// none survive, onError gets null.
												if (offers.size() > 0) {
													AdServerRequest.this
															.onAdsLoaded(offers);
													return;
												} else {
													AdServerRequest.this
															.onError((VolleyError) null);
													return;
												}
											}

										}
										AdServerRequest.this
												.onError((VolleyError) null);
									} else {
										AdServerRequest.this
												.onError((VolleyError) null);
									}

								}

							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError paramVolleyError) {
									AdServerRequest.this
											.onError(paramVolleyError);
								}

							});

					// 8000 ms initial timeout, at most one retry, backoff multiplier 1.0.
					adRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0F));
					adRequest.setShouldCache(true);
					// Inside run, this is the Runnable, not the AdServerRequest, so cancelling by
					// tag needs that Runnable instance.
					adRequest.setTag(this);

					// Called with a name and a string constant on every request, before
					// getRequestQueue is used below on the same thread.
					VolleyManager.init(
							AdServerRequest.this.context,
							"ca.virgo.der",
							"MIIDsjCCApqgAwIBAgICEAAwDQYJKoZIhvcNAQEFBQAwXTELMAkGA1UEBhMCQ04xEDAOBgNVBAgM\nB0JlaWppbmcxDDAKBgNVBAoMA0xCRTEQMA4GA1UECwwHQmFja2VuZDEcMBoGA1UEAwwTTEJFIEJh\nY2tlbmQgUm9vdCBDQTAeFw0xNDAzMjgwNTUzNDZaFw0yNDAzMjcwNTUzNDZaMF0xCzAJBgNVBAYT\nAkNOMRAwDgYDVQQIDAdCZWlqaW5nMQwwCgYDVQQKDANMQkUxEDAOBgNVBAsMB0JhY2tlbmQxHDAa\nBgNVBAMME0xCRSBCYWNrZW5kIFJvb3QgQ0EwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIB\nAQDEm4ybOSzaVRTJbx0a61XG/ZMG4sykltPE0P+Vd7yqEst4ByTNRIQyzvFD6ln+98e5VoTajKTi\ntjyzGMLQt2CNXsDltMd+WCib4EJeNuicGLxxMt9BMMopkpaEi5Pj/PLFE+RwkGz7oAqwNni01INF\n54J7AiINs5qYGrGG7leZl4/XEY2oYx+Oap5KwrtwuouXVX7RH3ecXzjubsYKqdfrML/xznVw+YYI\nkKOp94BXBdL/IyZfLkXpqYfnBCcs4T4Ymvn44bSIpBOYLbakMVxVJDnZnzRoiuJLMJlqaH+GtGq+\nlfb2pMJP916USwZPZe402fnMAe0VvVXsbvdrOurtAgMBAAGjfDB6MBIGA1UdEwEB/wQIMAYBAf8C\nAQQwEQYJYIZIAYb4QgEBBAQDAgIEMAsGA1UdDwQEAwIBBjAdBgNVHSUEFjAUBggrBgEFBQcDAQYI\nKwYBBQUHAwIwJQYJYIZIAYb4QgENBBgWFk9wZW5TU0wgQ0EgQ2VydGlmaWNhdGUwDQYJKoZIhvcN\nAQEFBQADggEBAHQOCxnWWIDgJ93zcCF1tfECRlYCrC88lPP5Ci8pO/kD/yzI+YpTfZgIoWzWvMZg\ndzW+u/383/G/2Nw/qXjyd+M8pyu0XB4lgOyeg6Yto+yUigvaGCtQf9VYNJ1M1sYgy7BJ2PxJD4ER\npC/NKZWCA4BtbnBBBqQ1pveWQhLGoOuGVILEnzAyC8avMkW9JOKrVPGXJHY8uGpROtU4xmcgmFHM\nnM8DEZ8hBC9axPP/VLDPQNS3BG3FaaIIO9z0DsOBRzlcaGhgzzKtciGO567IENfI4fxpO5KrNiiD\nyzNV+/75TeCIhpR/HzbMBRPuY9tRw4+L2k3GqcKXaRQLv9NP2p8=");
					VolleyManager.getRequestQueue().add(adRequest);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Receives the Volley error for transport or parse failures, and null when a reply arrived but
	 * produced no usable offers.
	 */
	public abstract void onError(VolleyError paramVolleyError);

	protected abstract String getRequestUrl();

	protected abstract void onAdsLoaded(List<AdOffer> list);
}
