/*
 * Pairs a User with a VIP flag and a coin balance that starts at -1 until setRetainCoins supplies
 * a value.
 */
package com.galtavik.happy.model;

import co.weldania.core.dao.User;

public class VipUser {
	private boolean isVip;

	private User user;

	private long retainCoins;

	public VipUser(User user,boolean isVip) {
		this.isVip = isVip;
		this.user = user;
		// A value of -1 stays in place until setRetainCoins is called.
		this.retainCoins = (long) -1;
	}

	public long getRetainCoins() {
		return retainCoins;
	}

	public void setRetainCoins(long retainCoins) {
		this.retainCoins = retainCoins;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean vip) {
		isVip = vip;
	}


}
