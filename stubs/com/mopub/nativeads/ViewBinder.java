// Stand-in for the MoPub SDK (not served here): the ad layout and the ids of its parts.
package com.mopub.nativeads;

public class ViewBinder {
    final int layoutId;
    final int titleId;

    ViewBinder(int layoutId, int titleId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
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
            return new ViewBinder(layoutId, titleId);
        }
    }
}
