/*
 * Plain holder of a badge count; readNotification stays 0 until assigned.
 */
package com.welvorio.androidmobile.model;

public class PushNotificationBadgeModel {
	public int badge;
	public int readNotification;
	public PushNotificationBadgeModel(int badge) {
		this.badge = badge;
	}
}
