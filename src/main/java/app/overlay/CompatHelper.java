/*
 * Static one-line wrappers around Android notification, configuration and canvas calls, gathered
 * so callers reach them through one class. The notification helpers take and return a
 * Notification.Builder, so they can be chained.
 */
package app.overlay;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class CompatHelper {

    public static NotificationChannel createServiceChannel(String channelId) {
        // The channel has a fixed display name and default importance, and must still be
        // registered with NotificationManager before notifications can use it.
        return new NotificationChannel(
                channelId,
                "防烧屏服务",
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("保持防烧屏服务运行");
    }

    public static Notification.Builder createBuilder(Context context, String channelId) {
        // This Builder constructor takes a channel id and exists from API 26, so the channel given
        // should be the one created above.
        return new Notification.Builder(context, channelId);
    }

    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        // A null shortcut id leaves the notification with no launcher shortcut.
        return builder.setShortcutId(null);
    }

    public static Notification.Builder badgeIconNone(Notification.Builder builder) {
        // BADGE_ICON_NONE tells the launcher to show no badge icon for this notification.
        return builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static Notification.Builder clearSettingsText(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    public static void setGroupAlertAll(Notification.Builder builder) {
        // GROUP_ALERT_ALL lets both the group summary and its children make sound or vibration.
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static Notification.Builder clearTimeout(Notification.Builder builder) {
        return builder.setTimeoutAfter(0L);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // Writes the colorMode field of the given Configuration in place rather than returning a
        // copy.
        configuration.colorMode = colorMode;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Removes the rectangle from the canvas clip, so later drawing on this canvas skips that
        // area.
        canvas.clipOutRect(rectF);
    }

    public static void doNothing() {

    }
}
