/*
 * Carries one recently used item from the item-center response to the card's rendered data. The
 * @JsonProperty annotations fix each JSON key to its field name. Each field has a fluent method
 * that assigns and returns this, a getter and a void setter. equals, hashCode and toString all
 * cover the same eight fields. renderData reads these objects from the service response and
 * rewrites visitItemDate in place before handing the list to the card.
 */
package com.solrifen.amp.card.sys.recentServiceItems.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * 事项对象
 **/
@ApiModel(description = "事项属性")
@Validated
public class RecentItemDto   {
  /**
   * Keys come from these field annotations, so the JSON name stays "favorite" even though its
   * getter is named isFavorite.
   */
  @JsonProperty("itemWid")
  private String itemWid;

  @JsonProperty("iconLink")
  private String iconLink;

  @JsonProperty("itemName")
  private String itemName;

  /**
   * A wrapper Boolean, so an item whose favorite state was never sent stays null rather than
   * false.
   */
  @JsonProperty("favorite")
  private Boolean favorite;

  /**
   * 事项在线办理类型
   */
  @JsonProperty("onlineServiceType")
  private Integer onlineServiceType;

  /**
   * 是否展示办事指南  0 否，1 是
   */
  @JsonProperty("isShow")
  private Integer isShow;

  /**
   * 是否启用
   */
  @JsonProperty("isEnabled")
  private Integer isEnabled;

  /**
   * 事项访问时间
   */
  @JsonProperty("visitItemDate")
  private String visitItemDate;

  /**
   * Fluent form: unlike setItemWid, it returns this, so several fields can be set in one
   * expression.
   */
  public RecentItemDto itemWid(String itemWid) {
    this.itemWid = itemWid;
    return this;
  }

  /**
   * 事项主键
   * @return itemWid
  **/
  @ApiModelProperty("事项主键")
  public String getItemWid() {
    return itemWid;
  }

  public void setItemWid(String itemWid) {
    this.itemWid = itemWid;
  }

  public RecentItemDto iconLink(String iconLink) {
    this.iconLink = iconLink;
    return this;
  }

  /**
   * 事项图标
   * @return iconLink
  **/
  @ApiModelProperty("事项图标")
  public String getIconLink() {
    return iconLink;
  }

  public void setIconLink(String iconLink) {
    this.iconLink = iconLink;
  }

  public RecentItemDto itemName(String itemName) {
    this.itemName = itemName;
    return this;
  }

  /**
   * 事项名称
   * @return itemName
  **/
  @ApiModelProperty("事项名称")
  public String getItemName() {
    return itemName;
  }

  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  public RecentItemDto favorite(Boolean favorite) {
    this.favorite = favorite;
    return this;
  }

  /**
   * 是否收藏
   * @return favorite
  **/
  @ApiModelProperty("是否收藏")
  public Boolean isFavorite() {
    return favorite;
  }

  public void setFavorite(Boolean favorite) {
    this.favorite = favorite;
  }

  public RecentItemDto onlineServiceType(Integer onlineServiceType) {
    this.onlineServiceType = onlineServiceType;
    return this;
  }

  /**
   * 事项在线办理类型
   * @return onlineServiceType
  **/
  @ApiModelProperty("事项在线办理类型")
  public Integer getOnlineServiceType() {
    return onlineServiceType;
  }

  public void setOnlineServiceType(Integer onlineServiceType) {
    this.onlineServiceType = onlineServiceType;
  }

  public RecentItemDto isShow(Integer isShow) {
    this.isShow = isShow;
    return this;
  }

  /**
   * 是否展示办事指南，0 否，1 是
   * @return isShow
  **/
  @ApiModelProperty("是否展示办事指南，0 否 1 是")
  public Integer getIsShow() {
    return isShow;
  }

  public void setIsShow(Integer isShow) {
    this.isShow = isShow;
  }

  public RecentItemDto isEnabled(Integer isEnabled) {
    this.isEnabled = isEnabled;
    return this;
  }

  /**
   * 是否启用
   * @return isEnabled
  **/
  @ApiModelProperty("是否启用")
  public Integer getIsEnabled() {
    return isEnabled;
  }

  public void setIsEnabled(Integer isEnabled) {
    this.isEnabled = isEnabled;
  }

  /**
   * renderData replaces the parsed yyyy-MM-dd HH:mm:ss text with a display string from
   * PrintTimeUtil, so after rendering this field no longer holds a parseable timestamp.
   */
  public RecentItemDto visitItemDate(String visitItemDate) {
    this.visitItemDate = visitItemDate;
    return this;
  }

  /**
   * 事项访问时间
   * @return visitItemDate
  **/
  @ApiModelProperty("事项访问时间")
  public String getVisitItemDate() {
    return visitItemDate;
  }

  public void setVisitItemDate(String visitItemDate) {
    this.visitItemDate = visitItemDate;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof means an instance of a subclass never equals a plain
    // RecentItemDto, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RecentItemDto recentItemDto = (RecentItemDto) o;
    // Objects.equals treats two nulls as equal, so two items with every field unset compare equal.
    return Objects.equals(this.itemWid, recentItemDto.itemWid) &&
        Objects.equals(this.iconLink, recentItemDto.iconLink) &&
        Objects.equals(this.itemName, recentItemDto.itemName) &&
        Objects.equals(this.favorite, recentItemDto.favorite) &&
        Objects.equals(this.onlineServiceType, recentItemDto.onlineServiceType) &&
        Objects.equals(this.isShow, recentItemDto.isShow) &&
        Objects.equals(this.isEnabled, recentItemDto.isEnabled) &&
        Objects.equals(this.visitItemDate, recentItemDto.visitItemDate);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, which keeps equal objects on equal
    // hashes; changing a field such as visitItemDate changes the hash, so mutate before storing in
    // hash-based collections.
    return Objects.hash(itemWid, iconLink, itemName, favorite, onlineServiceType, isShow, isEnabled, visitItemDate);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RecentItemDto {\n");
    sb.append("    itemWid: ").append(toIndentedString(itemWid)).append("\n");
    sb.append("    iconLink: ").append(toIndentedString(iconLink)).append("\n");
    sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
    sb.append("    favorite: ").append(toIndentedString(favorite)).append("\n");
    sb.append("    onlineServiceType: ").append(toIndentedString(onlineServiceType)).append("\n");
    sb.append("    isShow: ").append(toIndentedString(isShow)).append("\n");
    sb.append("    isEnabled: ").append(toIndentedString(isEnabled)).append("\n");
    sb.append("    visitItemDate: ").append(toIndentedString(visitItemDate)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents nested multi-line values: "a\nb" becomes "a\n    b", aligning continuation lines
    // with the field block.
    return o.toString().replace("\n", "\n    ");
  }
}
