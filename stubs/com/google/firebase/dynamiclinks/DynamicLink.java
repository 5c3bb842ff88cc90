// Stand-in for Firebase Dynamic Links, which no registry serves here: the "short" link handed back
// is the deep link itself (the template's own URL), as no link service shortens it.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DynamicLink {
    public static class Builder {
        public Uri link;
        public String domainUriPrefix;
        public AndroidParameters androidParameters;
        public SocialMetaTagParameters socialParameters;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.androidParameters = parameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            this.socialParameters = parameters;
            return this;
        }

        /** A finished task: the link, or an error when no link or domain was set. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null || domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                return Tasks.forException(new IllegalArgumentException("Link and domain prefix are required."));
            }
            final Uri shortLink = link;
            final Uri previewLink = Uri.parse(domainUriPrefix).buildUpon()
                    .appendQueryParameter("link", link.toString()).appendQueryParameter("d", "1").build();
            // Firebase completes this task only after its link service replies; here the task is
            // already complete when it is returned, with no network request.
            return Tasks.<ShortDynamicLink>forResult(new ShortDynamicLink() {
                public Uri getShortLink() {
                    return shortLink;
                }

                public Uri getPreviewLink() {
                    return previewLink;
                }
            });
        }
    }

    public static class AndroidParameters {
        public final String packageName;

        AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static class Builder {
            public final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    public static class SocialMetaTagParameters {
        public String title;
        public Uri imageUrl;
        public String description;

        public static class Builder {
            public final SocialMetaTagParameters parameters = new SocialMetaTagParameters();

            public Builder setTitle(String title) {
                parameters.title = title;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                parameters.imageUrl = imageUrl;
                return this;
            }

            public Builder setDescription(String description) {
                parameters.description = description;
                return this;
            }

            public SocialMetaTagParameters build() {
                return parameters;
            }
        }
    }
}
