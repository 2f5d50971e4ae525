// Stand-in for the MoPub SDK (not served here): the ad layout and the ids of its parts; the
// placeholder fills only the title.
package com.mopub.nativeads;

public class ViewBinder {
    final int titleId;

    ViewBinder(int titleId) {
        this.titleId = titleId;
    }

    public static class Builder {
        private int titleId;

        public Builder(int layoutId) {
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(titleId);
        }
    }
}
