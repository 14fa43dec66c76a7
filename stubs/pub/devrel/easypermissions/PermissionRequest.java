/*
 * Stand-in for pub.devrel.easypermissions.PermissionRequest (a permission request built for a host),
 * which no registry here serves at a usable version. Written from the callers: a support Fragment
 * host, a request code, the permissions and an optional rationale.
 */
package pub.devrel.easypermissions;

import android.support.v4.app.Fragment;

public final class PermissionRequest {
    final Fragment fragment;
    final int requestCode;
    final String[] perms;
    final String rationale;

    private PermissionRequest(Fragment fragment, int requestCode, String[] perms, String rationale) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.perms = perms;
        this.rationale = rationale;
    }

    public static final class Builder {
        private final Fragment fragment;
        private final int requestCode;
        private final String[] perms;
        private String rationale;

        public Builder(Fragment fragment, int requestCode, String... perms) {
            this.fragment = fragment;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(fragment, requestCode, perms, rationale);
        }
    }
}
