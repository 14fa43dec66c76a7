/*
 * Stand-in for q.rorbin.badgeview.Badge (a number badge shown over a view), which no registry here
 * serves. Written from the callers; QBadgeView implements it.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge bindTarget(View target);

    Badge setBadgeNumber(int badgeNumber);
}
