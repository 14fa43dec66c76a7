/*
 * Holds one user's profile as an observable data-binding model that can also be passed through an
 * Android Parcel. Profiles are built from a User record by covert or the static convert, or from a
 * jid plus a JSON metadata string, and turned back into a User by reverseToUser. Each notifying
 * setter stores its value and then calls notifyPropertyChanged with its own id, so bound views
 * refresh whenever covert or convert fills the profile. Static helpers map roster subscription
 * strings to the ROSTER_ constants and back, and decide from a roster type which chat features are
 * allowed.
 */
package com.galtavik.happy.model;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import co.weldania.core.dao.JsonHelper;
import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gender values are UNKNOWN, MALE and FEMALE; roster values run from ROSTER_NONE (0) to
 * ROSTER_REMOVE (4) and are the only ones getRosterType(String) produces.
 */
public class UserProfile extends BaseObservable implements Parcelable, Cloneable {
	public static final int UNKNOWN = 0;
	public static final int MALE = 1;
	public static final int FEMALE = 2;
	public static final int ROSTER_NONE = 0;
	public static final int ROSTER_TO = 1;
	public static final int ROSTER_FROM = 2;
	public static final int ROSTER_BOTH = 3;
	public static final int ROSTER_REMOVE = 4;
	private boolean isVip;
	private long vChatId;
	private String jId;
	private String avatarUrl;
	private String name;
	private String remarkName;
	private String email;
	private int gender;
	private String about;
	private Birthday birthday;
	private String countryCode;
	private String timeZone;
	private long likedCount;
	private long lastOnlineTime;
	private boolean isOnline;
	/**
	 * Starts as an empty list so the Parcel constructor can fill it in place with readStringList.
	 */
	private List<String> tags = new ArrayList<>();
	private String phoneNumber;
	private int rosterType;
	private String talent;
	private String welcome;
	private List<String> albums = new ArrayList<>();
	private AnchorVideoInfo video;
	private String goddessCoverUrl;

	// Untyped entry point; expects a User
	public Object covert(Object o) {
		// Throws ClassCastException if o is not a User.
		return covert((User) o);
	}

	/**
	 * Copies the User's fields into this instance through the setters, so each one fires its
	 * change notification. vChatId and lastOnlineTime are only overwritten when the source value
	 * is non-null, and an empty or unparsable birthday leaves the current birthday as it was.
	 * Returns this, so calls can be chained.
	 */
	public UserProfile covert(User user) {
		if( user.getId() != null ){
			setVChatId(user.getId());
		}
		setJId(user.getEntityID());
		setName(user.getName());
		setRemarkName(user.getRemarkName());
		setCountryCode(user.getCountryCode());
		Boolean online = user.getOnline();
		// A null online flag is treated as offline.
		setOnline(online != null ? online : false );
		setLikedCount(user.getLikeCount());
		String birthday = user.getDateOfBirth();
		if( !TextUtils.isEmpty(birthday) ){
			try {
				setBirthday(Birthday.parseFormatedString(birthday));
			} catch (Exception ignored) {}
		}
		setEmail(user.getEmail());
		setPhoneNumber(user.getPhoneNumber());
		Date lastOnline = user.getLastOnline();
		if( lastOnline != null ){
			setLastOnlineTime( lastOnline.getTime());
		}
		setGender(user.getGender());
		setTimeZone(user.getTimeZone());
		setTags(user.getTags());
		setAvatarUrl(user.getAvatarURL());
		// An unrecognized or null subscription string maps to ROSTER_NONE.
		setRosterType(getRosterType(user.getPresenceSubscription()));
		setAbout(user.getAboutMe());
		setTalent(user.getTalent());
		setWelcome(user.getWelcome());
		setAlbums(user.getAlbums());
		setVideo(user.getVideo());
		setGoddessCoverUrl(user.getGoddnessUrl());
		return this;
	}

	/**
	 * Untyped counterpart of covert; returns the result of reverseToUser.
	 */
	public Object reverse() {
		return reverseToUser();
	}

	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean vip) {
		isVip = vip;
	}

	public long getVChatId() {
		return vChatId;
	}

	public void setVChatId(long VChatId) {
		this.vChatId = VChatId;
		notifyPropertyChanged(78);
	}

	public String getJId() {
		return jId;
	}

	public void setJId(String JId) {
		this.jId = JId;
		notifyPropertyChanged(23);
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
		notifyPropertyChanged(24);
	}

	public String getGoddessCoverUrl() {
		return goddessCoverUrl;
	}

	public void setGoddessCoverUrl(String goddessCoverUrl) {
		this.goddessCoverUrl = goddessCoverUrl;
		notifyPropertyChanged(28);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		notifyPropertyChanged(39);
	}

	public String getRemarkName() {
		return remarkName;
	}

	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
		notifyPropertyChanged(50);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
		notifyPropertyChanged(64);
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
		notifyPropertyChanged(47);
	}

	/**
	 * Any value other than MALE, including UNKNOWN (0), yields "female".
	 */
	public String getGenderStr(){
		if (gender == UserProfile.MALE) {
			return "male";
		} else {
			return "female";
		}
	}

	public Birthday getBirthday() {
		return birthday;
	}

	public void setBirthday(Birthday birthday) {
		this.birthday = birthday;
		notifyPropertyChanged(43);
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
		notifyPropertyChanged(56);
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
		notifyPropertyChanged(25);
	}

	public long getLikedCount() {
		return likedCount;
	}

	public void setLikedCount(long likedCount) {
		this.likedCount = likedCount;
		notifyPropertyChanged(71);
	}

	public long getLastOnlineTime() {
		return lastOnlineTime;
	}

	public void setLastOnlineTime(long lastOnlineTime) {
		this.lastOnlineTime = lastOnlineTime;
		notifyPropertyChanged(86);
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setOnline(boolean online) {
		isOnline = online;
		notifyPropertyChanged(87);
	}

	public List<String> getTags() {
		return tags;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through getTags and
	 * equals.
	 */
	public void setTags(List<String> tags) {
		this.tags = tags;
		notifyPropertyChanged(33);
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		notifyPropertyChanged(35);
	}

	public int getRosterType() {
		return rosterType;
	}

	public void setRosterType(int rosterType) {
		this.rosterType = rosterType;
		notifyPropertyChanged(49);
	}

	/**
	 * Inverse of getRosterType(String): for example ROSTER_BOTH (3) gives "both", and "both" maps
	 * back to 3. Values outside 0–4 fall to "none".
	 */
	public static String getRosterTypeString(int type) {
		switch (type) {
			case ROSTER_FROM:
				return "from";
			case ROSTER_TO:
				return "to";
			case ROSTER_BOTH:
				return "both";
			case ROSTER_REMOVE:
				return "remove";
			case ROSTER_NONE:
			default:
				return "none";
		}
	}

	public UserProfile() {
	}

	/**
	 * Only a two-way subscription (ROSTER_BOTH) counts as a friend.
	 */
	public static boolean isFriend(int rosterType) {
		return rosterType == ROSTER_BOTH;
	}

	public static boolean isHalfFriend(int rosterType) {
		return rosterType == ROSTER_FROM || rosterType == ROSTER_TO;
	}

	/**
	 * Shares its rule with canStartConversation and canSendTextMessage: any of from, to or both is
	 * enough, while none and remove are not.
	 */
	public static boolean canShowMessage(int rosterType) {
		return rosterType == ROSTER_FROM || rosterType == ROSTER_TO || rosterType == ROSTER_BOTH;
	}

	public static boolean canStartConversation(int rosterType) {
		return rosterType == ROSTER_FROM || rosterType == ROSTER_TO || rosterType == ROSTER_BOTH;
	}

	/**
	 * Needs the full two-way subscription, unlike text messaging.
	 */
	public static boolean canShowVideoCam(int rosterType) {
		return rosterType == ROSTER_BOTH;
	}

	public static boolean canSendNotTextMessage(int rosterType) {
		return isFriend(rosterType);
	}

	public static boolean canSendTextMessage(int rosterType) {
		return rosterType == ROSTER_FROM || rosterType == ROSTER_TO || rosterType == ROSTER_BOTH;
	}

	@SuppressWarnings("SimplifiableIfStatement")
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		UserProfile profile = (UserProfile) o;

		//noinspection SimplifiableIfStatement
		if (vChatId != profile.vChatId) return false;
		if (!TextUtils.equals(getJId(), profile.getJId())) return false;
		if (!TextUtils.equals(getName(), profile.getName())) return false;
		if (!TextUtils.equals(getRemarkName(), profile.getRemarkName())) return false;
		if (!TextUtils.equals(getAvatarUrl(), profile.getAvatarUrl())) return false;
		if (!TextUtils.equals(getEmail(), profile.getEmail())) return false;
		if (!TextUtils.equals(getPhoneNumber(), profile.getPhoneNumber())) return false;
		// Null-safe birthday comparison: two nulls are equal, and a null against a non-null value
		// is not.
		if (getBirthday() != null ? !getBirthday().equals(profile.getBirthday()) : profile.getBirthday() != null) return false;
		if (getGender() != profile.getGender()) return false;
		if (getLikedCount() != profile.getLikedCount()) return false;
		if (!TextUtils.equals(getCountryCode(), profile.getCountryCode())) return false;
		if (!TextUtils.equals(getTimeZone(), profile.getTimeZone())) return false;
		if (isOnline() != profile.isOnline()) return false;
		if (getLastOnlineTime() != profile.getLastOnlineTime()) return false;
		// Throws NullPointerException if getTags returns null, which setTags allows.
		if (!getTags().equals(profile.getTags())) return false;//only true when same order items
		return getRosterType() == profile.getRosterType();

	}

	@Override
	public int hashCode() {
		// Uses only vChatId and jId, both of which equals also compares, so equal profiles always
		// get the same hash.
		int result = (int) (vChatId ^ (vChatId >>> 32));
		result = 31 * result + (jId != null ? jId.hashCode() : 0);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.vChatId);
		dest.writeString(this.jId);
		dest.writeString(this.avatarUrl);
		dest.writeString(this.name);
		dest.writeString(this.remarkName);
		dest.writeString(this.email);
		dest.writeInt(this.gender);
		dest.writeParcelable(this.birthday, flags);
		dest.writeString(this.countryCode);
		dest.writeString(this.timeZone);
		dest.writeLong(this.likedCount);
		dest.writeLong(this.lastOnlineTime);
		// Booleans are stored as an int, 1 for true and 0 for false.
		dest.writeInt(this.isOnline ? 1 : 0);
		dest.writeString(this.phoneNumber);
		dest.writeInt(this.rosterType);
		dest.writeStringList(this.tags);
		dest.writeString(this.about);
		dest.writeString(this.talent);
		dest.writeString(this.welcome);
		dest.writeStringList(this.albums);
		dest.writeParcelable(this.video, flags);
		dest.writeString(this.goddessCoverUrl);
		dest.writeInt(this.isVip ? 1 : 0);
	}

	/**
	 * Restores a profile written by writeToParcel, reading in exactly the same order.
	 */
	protected UserProfile(Parcel in) {
		this.vChatId = in.readLong();
		this.jId = in.readString();
		this.avatarUrl = in.readString();
		this.name = in.readString();
		this.remarkName = in.readString();
		this.email = in.readString();
		this.gender = in.readInt();
		this.birthday = in.readParcelable(Birthday.class.getClassLoader());
		this.countryCode = in.readString();
		this.timeZone = in.readString();
		this.likedCount = in.readLong();
		this.lastOnlineTime = in.readLong();
		this.isOnline = in.readInt() == 1;
		this.phoneNumber = in.readString();
		this.rosterType = in.readInt();
		// Reads into the existing empty list from the field initializer instead of replacing the
		// list.
		in.readStringList(tags);

		this.about = in.readString();
		this.talent = in.readString();
		this.welcome = in.readString();
		in.readStringList(albums);
		this.video = in.readParcelable(AnchorVideoInfo.class.getClassLoader());
		this.goddessCoverUrl = in.readString();
		this.isVip = in.readInt() == 1;
	}

	public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
		@Override
		public UserProfile createFromParcel(Parcel source) {
			return new UserProfile(source);
		}

		@Override
		public UserProfile[] newArray(int size) {
			return new UserProfile[size];
		}
	};

	/**
	 * Builds a new User from this profile. vChatId and isVip are not copied over.
	 */
	public User reverseToUser() {
		User user = new User();
		user.setEntityID(getJId());
		user.setName(getName());
		user.setRemarkName(getRemarkName());
		user.setCountryCode(getCountryCode());
		user.setOnline(isOnline());
		user.setLikedCount(getLikedCount());
		// The birthday is written back as "yyyy-MM-dd" text, the same form that covert parses.
		user.setDateOfBirth(getBirthday() != null ? getBirthday().toFormatedString() : null);
		user.setEmail(getEmail());
		user.setPhoneNumber(getPhoneNumber());
		// A lastOnlineTime of 0, the default when none was ever set, becomes the epoch Date.
		user.setLastOnline(new Date(getLastOnlineTime()));
		user.setGender(getGender());
		user.setTimeZone(getTimeZone());
		user.setTags(getTags());
		user.setAvatarURL(getAvatarUrl());
		user.setPresenceSubscription(getRosterTypeString(getRosterType()));
		user.setAboutMe(getAbout());
		user.setTalent(getTalent());
		user.setWelCome(getWelcome());
		user.setAlbums(getAlbums());
		user.setVideo(getVideo());
		user.setGoddnessUrl(getGoddessCoverUrl());
		return user;
	}

	/**
	 * Builds a short debug string such as "profile{jid:J name:N roster:both}". It reads jId and
	 * name directly, so nulls print as "null".
	 */
	public static String formatProfile(UserProfile user) {
		StringBuffer sb = new StringBuffer("profile{");
		sb.append("jid:").append(user.jId).append(" name:").append(user.name).append(" roster:").append(getRosterTypeString(user.getRosterType()));
		return sb.append("}").toString();
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
		notifyPropertyChanged(6);
	}

	public List<String> getAlbums() {
		return albums;
	}

	public void setAlbums(List<String> albums) {
		this.albums = albums;
	}

	public AnchorVideoInfo getVideo() {
		return video;
	}

	public void setVideo(AnchorVideoInfo video) {
		this.video = video;
	}

	public String getWelcome() {
		return welcome;
	}

	public void setWelcome(String welcome) {
		this.welcome = welcome;
		notifyPropertyChanged(20);
	}

	public String getTalent() {
		return talent;
	}

	public void setTalent(String talent) {
		this.talent = talent;
		notifyPropertyChanged(14);
	}

	/**
	 * Null-tolerant factory: a null user gives null, otherwise a fresh profile filled by covert.
	 */
	public static UserProfile convert(final User user) {
		if( user == null ){
			return null;
		}
		UserProfile userProfile = new UserProfile();
		userProfile.covert(user);
		return userProfile;
	}

	public static String metaStringForKey(String key,Map<String,Object> meta){
		// Returns null when the key is absent, and throws ClassCastException if the stored value
		// is not a String.
		return (String) meta.get(key);
	}

	/**
	 * Only the exact strings "male" and "female" are recognized; a missing or differently cased
	 * value gives UNKNOWN.
	 */
	public static int getGender(Map<String,Object> meta) {
		String gender = metaStringForKey("gender",meta);
		if (TextUtils.equals(gender, "male")) {
			return  UserProfile.MALE;
		} else if (TextUtils.equals(gender, "female")) {
			return UserProfile.FEMALE;
		} else {
			return UserProfile.UNKNOWN;
		}
	}

	/**
	 * Splits a comma-separated string into a fixed-size list that cannot be added to; "a,b" gives
	 * [a, b]. A missing key gives an empty, resizable ArrayList.
	 */
	public static List<String> getAlbums(Map<String,Object> meta){
		String albumsStr = metaStringForKey("albums",meta);
		if( albumsStr != null ){
			List<String> albums = Arrays.asList(albumsStr.split(","));
			return albums;
		}
		return new ArrayList<>(0);
	}

	public static AnchorVideoInfo getVideo(Map<String,Object> meta){
		String videoStr = metaStringForKey("video",meta);
		if( videoStr != null ){
			// String.split drops trailing empty parts, so "a,b," yields only two parts.
			String[] infos = videoStr.split(",");
			// The part count must be a positive multiple of three. "a,b,c" builds an object from
			// those three parts, "a,b,c,d,e,f" uses only the first three, and "a,b" returns null.
			if( infos.length > 0 && infos.length % 3 == 0){
				return new AnchorVideoInfo(infos[0],infos[1],infos[2],true);
			}
		}
		return null;
	}

	/**
	 * Builds a profile from a jid and a JSON object of metadata keys. Only name, country code,
	 * birthday, gender, avatar, about, talent, welcome, albums, video and goddess cover are read.
	 */
	public static UserProfile convert(final String jid,final String metaJson) {
		Map<String, Object> meta = new HashMap<>();
		// An empty or null JSON string yields no profile at all.
		if( TextUtils.isEmpty(metaJson) ){
			return null;
		}
		try {
			meta = JsonHelper.toMap(new JSONObject(metaJson));
		} catch (JSONException e) {
			// invalid json: keep the empty map
		}
		// When the JSON was invalid, the map is still empty, so the profile carries only the jid
		// plus UNKNOWN gender and an empty album list.
		UserProfile user = new UserProfile();
		user.setJId(jid);
		user.setName(metaStringForKey("name",meta));
		user.setCountryCode(metaStringForKey("country-code",meta));
		String dob = metaStringForKey("date-of-birth",meta);
		if( !TextUtils.isEmpty(dob)) {
			try {
				user.setBirthday(Birthday.parseFormatedString(dob));
			} catch (Exception e) {
			}
		}
		user.setGender(UserProfile.getGender(meta));
		user.setAvatarUrl(metaStringForKey("pictureURL",meta));
		user.setAbout(metaStringForKey("about",meta));
		user.setTalent(metaStringForKey("talent",meta));
		user.setWelcome(metaStringForKey("welcome",meta));
		user.setAlbums(getAlbums(meta));
		user.setVideo(getVideo(meta));
		user.setGoddessCoverUrl(metaStringForKey("goddesscover",meta));
		return user;
	}

	/**
	 * Null-tolerant wrapper around reverseToUser.
	 */
	public static User toUser(final UserProfile user) {
		if(user == null ){
			return null;
		}
		User vUser = user.reverseToUser();
		return vUser;
	}

	public static int getRosterType(String rosterType) {
		if (TextUtils.equals(rosterType, "from")) {
			return UserProfile.ROSTER_FROM;
		} else if (TextUtils.equals(rosterType, "to")) {
			return UserProfile.ROSTER_TO;
		} else if (TextUtils.equals(rosterType, "both")) {
			return UserProfile.ROSTER_BOTH;
		} else if (TextUtils.equals(rosterType, "remove")) {
			return UserProfile.ROSTER_REMOVE;
		} else {
			return UserProfile.ROSTER_NONE;
		}
	}

	/**
	 * Debug rendering of a tag list: null gives null, an empty list gives "empty", and ["a","b"]
	 * gives "{a;b;}".
	 */
	public static String formatTags(List<String> tags) {
		if( tags == null ){
			return null;
		}
		if( tags.size() == 0){
			return "empty";
		}
		StringBuffer sb = new StringBuffer("{");
		for(int i = 0; i<tags.size();i++){
			sb.append(tags.get(i)).append(";");
		}
		return sb.append("}").toString();
	}

	/**
	 * A calendar date held as three plain ints with no range checks, so its text form is whatever
	 * the numbers hold.
	 */
	public static class Birthday implements Parcelable {
		public int year;
		public int month;
		public int day;

		public Birthday(final int year, final int month, final int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.year);
			dest.writeInt(this.month);
			dest.writeInt(this.day);
		}

		protected Birthday(Parcel in) {
			this.year = in.readInt();
			this.month = in.readInt();
			this.day = in.readInt();
		}

		public static final Creator<Birthday> CREATOR = new Creator<Birthday>() {
			@Override
			public Birthday createFromParcel(Parcel source) {
				return new Birthday(source);
			}

			@Override
			public Birthday[] newArray(int size) {
				return new Birthday[size];
			}
		};

		@SuppressWarnings("SimplifiableIfStatement")
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			Birthday birthday = (Birthday) o;

			if (year != birthday.year) return false;
			if (month != birthday.month) return false;
			return day == birthday.day;

		}

		@Override
		public int hashCode() {
			// Combines the three fields in turn; for example 2000-1-1 gives 31*(31*2000+1)+1 =
			// 1922032.
			return 31 * (31 * year + month) + day;
		}

		public String toFormatedString() {
			// Pads with zeros, so year 1990, month 5 and day 7 become "1990-05-07", the form
			// parseFormatedString reads back.
			return String.format("%04d-%02d-%02d", year, month, day);
		}

		@Override
		public String toString() {
			return String.format("%04d-%02d-%02d", year, month, day);
		}

		/**
		 * Parses "year-month-day" by splitting on '-'. "1990-05-07" gives 1990, 5 and 7; "1990-05"
		 * fails the three-part check. A non-numeric part throws NumberFormatException, which is a
		 * subclass of IllegalArgumentException.
		 */
		public static Birthday parseFormatedString(final String birthday) throws IllegalArgumentException {
			if (TextUtils.isEmpty(birthday)) {
				throw new IllegalArgumentException();
			}
			String[] array = birthday.split("-");
			if( array == null || array.length != 3 ){
				throw new IllegalArgumentException("Birthday format is invalid:"+birthday);
			}
			int year = Integer.parseInt(array[0]);
			int month = Integer.parseInt(array[1]);
			int day = Integer.parseInt(array[2]);
			return new Birthday(year, month, day);
		}
	}

}
