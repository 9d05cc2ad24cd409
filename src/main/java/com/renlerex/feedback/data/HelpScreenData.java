package com.renlerex.feedback.data;

import java.util.ArrayList;

/**
 * Holder of the help screen models: a section (HelpScreen) and its entries (Item).
 */
public class HelpScreenData {

    /**
     * One help section: its name and its items.
     */
    public static class HelpScreen {

        private String sectionName;

        private ArrayList<Item> items;

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public ArrayList<Item> getItems() {
            return items;
        }

        public void setItems(ArrayList<Item> items) {
            this.items = items;
        }
    }

    /**
     * One help entry: the section it belongs to, its title and the page it opens.
     */
    public static class Item {

        private String sectionName;

        private String title;

        private String webUrl;

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }
}
