/*
 * Turns the ad server's JSON reply into an AdResponse holding AdOffer objects with click URLs,
 * beacons and ad-choices data. parseResponse walks the offers array and hands each element to
 * parseOffer, which reads fields with opt lookups and uses small helpers for nested arrays.
 * Missing keys therefore become empty strings, false, zero or NaN rather than errors. A failing
 * offer is skipped, while a non-object in the top-level array makes the whole result null.
 */
package com.taltevel.ads.internal.server;

import com.taltevel.ads.internal.server.model.AdChoices;
import com.taltevel.ads.internal.server.model.AdOffer;
import com.taltevel.ads.internal.server.model.AdResponse;
import com.taltevel.ads.internal.server.model.ClickUrlInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseParser {

	public static AdResponse parseResponse(JSONObject jo) {
		try {
			AdResponse resp = new AdResponse();
			resp.status = jo.optString("status");
			JSONArray offersArray = jo.optJSONArray("offers");

			// offers is assigned only when the array exists and has at least one element.
			if (offersArray != null && offersArray.length() > 0) {
				List<AdOffer> offers = new ArrayList<AdOffer>();
				for (int i = 0; i < offersArray.length(); i++) {
					// getJSONObject throws on a non-object element, and the catch below then
					// returns null for the whole response, not just for that element.
					JSONObject obj = offersArray.getJSONObject(i);
					AdOffer offer = parseOffer(obj);
					// Offers that parseOffer rejected are dropped, so the list can be shorter than
					// the array.
					if (offer != null)
						offers.add(offer);
				}
				
				resp.offers = offers;
			}

			return resp;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static AdOffer parseOffer(JSONObject jo) {
		try {
			AdOffer offer = new AdOffer();
			offer.appId = jo.optString("appId");
			offer.appIdPs = jo.optString("appIdPs");
			offer.appShortDesc = jo.optString("appShortDesc");
			offer.banner = jo.optString("banner");
			offer.checked = jo.optBoolean("checked");
			JSONArray clickUrls = jo.optJSONArray("clickUrls");
			// A non-object element makes getJSONObject throw, and the catch at the end of the
			// method discards the entire offer.
			if (clickUrls != null && clickUrls.length() > 0) {
				List<ClickUrlInfo> clickUrlList = new ArrayList<ClickUrlInfo>();
				for (int i = 0; i < clickUrls.length(); i++) {
					ClickUrlInfo clickUrlInfo = parseClickUrl(clickUrls.getJSONObject(i));
					clickUrlList.add(clickUrlInfo);
				}
				offer.clickUrls = clickUrlList;
			}
			// The same array variable is reused to fill clickUrlsPs from the clickUrlsPs key.
			clickUrls = jo.optJSONArray("clickUrlsPs");
			if (clickUrls != null && clickUrls.length() > 0) {
				List<ClickUrlInfo> clickUrlList = new ArrayList<ClickUrlInfo>();
				for (int i = 0; i < clickUrls.length(); i++) {
					ClickUrlInfo clickUrlInfo = parseClickUrl(clickUrls.getJSONObject(i));
					clickUrlList.add(clickUrlInfo);
				}
				offer.clickUrlsPs = clickUrlList;
			}
			offer.ctaBtn = jo.optString("ctaBtn");
			offer.iconUrl = jo.optString("iconUrl");
			offer.offerConnectTimeout = jo.optLong("offerConnectTimeout");
			offer.offerReadTimeout = jo.optLong("offerReadTimeout");
			offer.offerResolveTimeout = jo.optInt("offerResolveTimeout");
			offer.pkgName = jo.optString("pkgName");
			offer.psCid = jo.optLong("psCid");
			// optDouble yields NaN for a missing rating, so the cast gives NaN rather than 0.
			offer.rating = (float) jo.optDouble("rating");
			offer.ratingNum = jo.optLong("ratingNum");
			offer.reasonApp = jo.optString("reason_app");
			offer.reasonDes = jo.optString("reason_des");
			offer.reasonTitle = jo.optString("reason_title");
			offer.tips = jo.optString("tips");
			offer.title = jo.optString("title");
			offer.twoUrlSpan = jo.optLong("twoUrlSpan");
			
			// An AdChoices object is always attached; its fields stay at their defaults when
			// adChoices is absent.
			AdChoices ac = new AdChoices();
			JSONObject adChoicesJo = jo.optJSONObject("adChoices");
			if (adChoicesJo != null) {
				ac.icon = adChoicesJo.optString("icon");
				ac.link = adChoicesJo.optString("link");
				ac.text = adChoicesJo.optString("text");
			}
			offer.adChoices = ac;
			offer.clickBeacons = parseClickBeacons(jo);
			offer.impBeacons = parseImpBeacons(jo);
			return offer;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Always returns a non-null list, empty when the key is missing; optString does not throw, so
	 * each array element adds one entry.
	 */
	private static List<String> parseClickBeacons(JSONObject jo) {
		JSONArray clickBeaconsArray = jo.optJSONArray("clickBeacons");
		List<String> list = new ArrayList<String>();
		
		if (clickBeaconsArray != null && clickBeaconsArray.length() > 0) {
			for (int i = 0; i < clickBeaconsArray.length(); i++) {
				list.add(clickBeaconsArray.optString(i));
			}
		}
		
		return list;
	}
	
	private static List<String> parseImpBeacons(JSONObject jo) {
		JSONArray impBeaconsArray = jo.optJSONArray("impBeacons");
		List<String> list = new ArrayList<String>();
		
		if (impBeaconsArray != null && impBeaconsArray.length() > 0) {
			for (int i = 0; i < impBeaconsArray.length(); i++) {
				list.add(impBeaconsArray.optString(i));
			}
		}
		
		return list;
	}
	
	/**
	 * A null argument gives a ClickUrlInfo with its fields unset rather than a null result.
	 */
	private static ClickUrlInfo parseClickUrl(JSONObject jo) {
		ClickUrlInfo info = new ClickUrlInfo();
		if (jo != null) {
			info.clickUrl = jo.optString("clickUrl");
			info.impressionUrl = jo.optString("impressionUrl");
			info.preClickable = jo.optBoolean("preClickable");
		} 
		
		return info;
	}
}
