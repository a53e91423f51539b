// Stand-in for Simplify-Permissions' me.anshulagarwal.simplifypermissions.Permission (not served).
package me.anshulagarwal.simplifypermissions;

/**
 * One request for a set of permissions, made by PermissionBuilder and passed to
 * MarshmallowSupportActivity.requestAppPermissions.
 */
public class Permission {
    final String[] permissions;
    final int requestCode;
    final PermissionCallback callback;
    final String rationalTitle;
    final String rationalMessage;
    final String settingTitle;
    final String settingMessage;

    private Permission(PermissionBuilder builder) {
        permissions = builder.permissions;
        requestCode = builder.requestCode;
        callback = builder.callback;
        rationalTitle = builder.rationalTitle;
        rationalMessage = builder.rationalMessage;
        settingTitle = builder.settingTitle;
        settingMessage = builder.settingMessage;
    }

    /**
     * Each method gets the request code of the request it answers.
     */
    public interface PermissionCallback {
        /** Every permission of the request is granted. */
        void onPermissionGranted(int requestCode);

        /** A permission was refused, and Android would still ask for it again. */
        void onPermissionDenied(int requestCode);

        /** A permission was refused for good ("don't ask again"); only the settings can give it. */
        void onPermissionAccessRemoved(int requestCode);
    }

    public static class PermissionBuilder {
        private final String[] permissions;
        private final int requestCode;
        private final PermissionCallback callback;
        private String rationalTitle;
        private String rationalMessage;
        private String settingTitle;
        private String settingMessage;

        public PermissionBuilder(String[] permissions, int requestCode, PermissionCallback callback) {
            this.permissions = permissions;
            this.requestCode = requestCode;
            this.callback = callback;
        }

        /**
         * On a refusal that can be asked again, a dialog with this title and message offers to ask
         * again; its cancel calls onPermissionDenied.
         */
        public PermissionBuilder enableDefaultRationalDialog(String title, String message) {
            rationalTitle = title;
            rationalMessage = message;
            return this;
        }

        /**
         * On a refusal for good, a dialog with this title and message offers the app's settings;
         * its cancel calls onPermissionAccessRemoved.
         */
        public PermissionBuilder enableDefaultSettingDialog(String title, String message) {
            settingTitle = title;
            settingMessage = message;
            return this;
        }

        public Permission build() {
            return new Permission(this);
        }
    }
}
