/*
 * Builds ACTION_SEND share intents. The Facebook, Twitter and WhatsApp builders all go through
 * appIntent. It first asks the PackageManager about the target package, so a missing app surfaces
 * as NameNotFoundException before any intent exists. It then pins the intent to that package with
 * the link as plain text. The e-mail intent names no package and never throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Builds the intents that share a deal's link with Facebook, Twitter, WhatsApp or an e-mail app.
 * The app builders throw NameNotFoundException when that app is not installed.
 */
public class ShareIntents {

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static final String WHATSAPP_PACKAGE = "com.whatsapp";

    /**
     * This builder takes a PackageManager, while the Twitter and WhatsApp ones take a Context and
     * get its PackageManager; all three then follow the same path.
     */
    public static Intent facebookIntent(String url, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        return appIntent(FACEBOOK_PACKAGE, url, packageManager);
    }

    public static Intent twitterIntent(String url, Context context) throws PackageManager.NameNotFoundException {
        return appIntent(TWITTER_PACKAGE, url, context.getPackageManager());
    }

    public static Intent whatsappIntent(String url, Context context) throws PackageManager.NameNotFoundException {
        return appIntent(WHATSAPP_PACKAGE, url, context.getPackageManager());
    }

    /**
     * The subject goes in EXTRA_SUBJECT and the link alone forms the body. The message/rfc822 type
     * lets apps that handle that type receive it.
     */
    public static Intent emailIntent(String subject, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        return intent;
    }

    private static Intent appIntent(String packageName, String text, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        // The returned info is discarded; the call is made only so that it throws when the package
        // is absent.
        packageManager.getPackageInfo(packageName, 0);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // setPackage restricts the intent to that one app, so no other app is offered.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
