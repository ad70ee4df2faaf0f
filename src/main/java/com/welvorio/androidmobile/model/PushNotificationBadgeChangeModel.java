/*
 * Declares no members, so an instance carries no data beyond its type.
 */
package com.welvorio.androidmobile.model;

public class PushNotificationBadgeChangeModel {
}
