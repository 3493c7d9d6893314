// Stand-in for RongCloud push (io.rong.push.notification.PushNotificationMessage), own code.
package io.rong.push.notification;

public class PushNotificationMessage {
}
