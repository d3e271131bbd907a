/*
 * Home screen payload: the current community's id and name, banner images, community announcements
 * and system announcements. Every list is returned as received and can be null when the response
 * omits it. The three nested types carry different amounts of detail: banners only a URL,
 * community announcements an id, title, publish time and file URL, and system announcements only a
 * title.
 */
package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 首页数据
 */
public class RespHomeIndexEntity extends BaseResponse<RespHomeIndexEntity.DataBean> {

    public static class DataBean {
        /**
         * Identifies which community the rest of the payload belongs to.
         */
        private String current_community_id;
        private String current_community_name;
        /**
         * Each entry holds only an image URL.
         */
        private ArrayList<BannerListBean> banner_list;
        private ArrayList<CommunityAnnouncementListBean> community_announcement_list;
        private ArrayList<SystemAnnouncementListBean> system_announcement_list;

        public String getCurrent_community_id() {
            return current_community_id;
        }

        public String getCurrent_community_name() {
            return current_community_name;
        }

        public ArrayList<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public ArrayList<CommunityAnnouncementListBean> getCommunity_announcement_list() {
            return community_announcement_list;
        }

        public ArrayList<SystemAnnouncementListBean> getSystem_announcement_list() {
            return system_announcement_list;
        }

        public static class BannerListBean {
            private String file_url;

            public String getFile_url() {
                return file_url;
            }
        }

        /**
         * The only announcement type with an id.
         */
        public static class CommunityAnnouncementListBean {
            private String id;
            private String title;
            /**
             * Kept as the raw string from the response, not parsed into a date.
             */
            private String publish_time;
            private String file_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public String getFile_url() {
                return file_url;
            }
        }

        /**
         * Carries only a title, with no id or time.
         */
        public static class SystemAnnouncementListBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
