/*
 * Holds display texts, an agreement config, a list of linking items and three on/off flags, all
 * set and read through plain accessors. A new instance starts with every string empty, items and
 * config null, and all three flags true, so readers get non-null strings until a setter stores
 * null.
 */
package io.lorrerel.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SdkInfo {
  private String title;
  private LorreRelAgreeInfo config;
  private String message;
  private String linkUrl;
  private String iconUrl;
  /**
   * Null until setItems is called, so getItems can return null rather than an empty list.
   */
  private List<LinkingsQuery.Edge> items;
  private String footer;
  private String code;
  private String tokenType;
  private String appName;
  private boolean adEnabled;
  private boolean marketingEnabled;
  private boolean pushEnabled;
  private String region;

  public SdkInfo() {
    title = "";
    message = "";
    code = "";
    iconUrl = "";
    linkUrl = "";
    tokenType = "";
    appName = "";
    footer = "";
    items = null;
    // Chained assignment: all three flags start enabled, so an instance that is never updated
    // reports ads, marketing and push as on.
    adEnabled = marketingEnabled = pushEnabled = true;
    region = "";
    new ArrayList<>();
    config = null;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }
  public void setTokenType(String tokenType) {
    this.tokenType = tokenType;
  }
  public void setCode(String code) {
    this.code = code;
  }

  public String getTitle() {
    return title;
  }
  /**
   * Returns null until setConfig has been called.
   */
  public LorreRelAgreeInfo getConfig() {
    return config;
  }
  public String getLinkUrl() {
    return linkUrl;
  }
  public String getIconUrl() {
    return iconUrl;
  }
  public List<LinkingsQuery.Edge> getItems() {
    return items;
  }
  public String getFooter() {
    return footer;
  }
  public String getMessage() {
    return message;
  }
  public String getRegion() {
    return region;
  }
  public String getAppName() {
    return appName;
  }
  public String getTokenType() {
    return tokenType;
  }
  public String getCode() {
    return code;
  }
  public boolean isAdEnabled() {
    return adEnabled;
  }
  public boolean isMarketingEnabled() {
    return marketingEnabled;
  }
  public boolean isPushEnabled() {
    return pushEnabled;
  }

  public void setAdEnabled(boolean adEnabled) {
    this.adEnabled = adEnabled;
  }
  public void setTitle(String title) {
    this.title = title;
  }
  public void setConfig(LorreRelAgreeInfo config) {
    this.config = config;
  }
  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }
  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }
  public void setLabels(List<String> labels) {
  }
  /**
   * Stores the caller's list reference, so later changes to that list show through getItems.
   */
  public void setItems(List<LinkingsQuery.Edge> items) {
    this.items = items;
  }
  public void setFooter(String footer) {
    this.footer = footer;
  }
  public void setMessage(String message) {
    this.message = message;
  }
  public void setMarketingEnabled(boolean marketingEnabled) {
    this.marketingEnabled = marketingEnabled;
  }
  public void setPushEnabled(boolean pushEnabled) {
    this.pushEnabled = pushEnabled;
  }
  public void setRegion(String region) {
    this.region = region;
  }

  public void parseFromJson(JSONObject json) {
	}
}
