/*
 * Search categories whose ordinals equal SearchActivity's tab indexes, read from the searchType
 * extra.
 */
package com.galvinor.tvn.mainfragment.news.search;

public enum SearchTypeEn {
    ROUND_UP, ARTICLE, VIDEO, ENTERPRISE, RESEARCH_REPORT, EN, TOPIC,ACTIVITY
}
