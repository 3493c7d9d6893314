/*
 * Holds sender and receiver details as eighteen String fields, each tagged with @SerializedName so
 * that Gson maps it to the JSON key of the same spelling. Getters and setters store and return
 * values directly, and toString writes every field on its own line. It has the same sender and
 * receiver fields as CreateChatExtraVO.ExtraBean and CustomContent but none of their message or
 * room fields. With no shared supertype, conversion between these types is done field by field.
 */
package com.brarerix.api_base.model;

import com.google.gson.annotations.SerializedName;

/**
 * Each field starts as null through its explicit initializer, which matches the Java default, so
 * after Gson parsing a field stays null when its key is missing from the JSON.
 */
public class CreateRoomExtraBean   {

  /**
   * The annotation value, not the field name, decides the JSON key, so a field can be renamed
   * without changing what is sent or read as long as this value stays the same.
   */
  @SerializedName("senderMsgTitle")
  private String senderMsgTitle = null;
  @SerializedName("senderRcId")
  private String senderRcId = null;
  @SerializedName("senderBusinessType")
  private String senderBusinessType = null;
  @SerializedName("senderId")
  private String senderId = null;
  @SerializedName("senderName")
  private String senderName = null;
  @SerializedName("senderLogoUrl")
  private String senderLogoUrl = null;
  @SerializedName("senderTeamId")
  private String senderTeamId = null;
  @SerializedName("senderTeamName")
  private String senderTeamName = null;
  @SerializedName("senderTeamLogoUrl")
  private String senderTeamLogoUrl = null;
  /**
   * Receiver fields mirror the sender fields above one for one, in the same order.
   */
  @SerializedName("receiverMsgTitle")
  private String receiverMsgTitle = null;
  @SerializedName("receiverRcId")
  private String receiverRcId = null;
  @SerializedName("receiverBusinessType")
  private String receiverBusinessType = null;
  @SerializedName("receiverId")
  private String receiverId = null;
  @SerializedName("receiverName")
  private String receiverName = null;
  @SerializedName("receiverLogoUrl")
  private String receiverLogoUrl = null;
  @SerializedName("receiverTeamId")
  private String receiverTeamId = null;
  @SerializedName("receiverTeamName")
  private String receiverTeamName = null;
  @SerializedName("receiverTeamLogoUrl")
  private String receiverTeamLogoUrl = null;
  /**
   * Accessors do no trimming or validation; null and empty strings are stored and returned
   * unchanged.
   */
  public String getSenderMsgTitle() {
    return senderMsgTitle;
  }
  public void setSenderMsgTitle(String senderMsgTitle) {
    this.senderMsgTitle = senderMsgTitle;
  }

  public String getSenderRcId() {
    return senderRcId;
  }
  public void setSenderRcId(String senderRcId) {
    this.senderRcId = senderRcId;
  }

  public String getSenderBusinessType() {
    return senderBusinessType;
  }
  public void setSenderBusinessType(String senderBusinessType) {
    this.senderBusinessType = senderBusinessType;
  }

  public String getSenderId() {
    return senderId;
  }
  public void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  public String getSenderName() {
    return senderName;
  }
  public void setSenderName(String senderName) {
    this.senderName = senderName;
  }

  public String getSenderLogoUrl() {
    return senderLogoUrl;
  }
  public void setSenderLogoUrl(String senderLogoUrl) {
    this.senderLogoUrl = senderLogoUrl;
  }

  public String getSenderTeamId() {
    return senderTeamId;
  }
  public void setSenderTeamId(String senderTeamId) {
    this.senderTeamId = senderTeamId;
  }

  public String getSenderTeamName() {
    return senderTeamName;
  }
  public void setSenderTeamName(String senderTeamName) {
    this.senderTeamName = senderTeamName;
  }

  public String getSenderTeamLogoUrl() {
    return senderTeamLogoUrl;
  }
  public void setSenderTeamLogoUrl(String senderTeamLogoUrl) {
    this.senderTeamLogoUrl = senderTeamLogoUrl;
  }

  public String getReceiverMsgTitle() {
    return receiverMsgTitle;
  }
  public void setReceiverMsgTitle(String receiverMsgTitle) {
    this.receiverMsgTitle = receiverMsgTitle;
  }

  public String getReceiverRcId() {
    return receiverRcId;
  }
  public void setReceiverRcId(String receiverRcId) {
    this.receiverRcId = receiverRcId;
  }

  public String getReceiverBusinessType() {
    return receiverBusinessType;
  }
  public void setReceiverBusinessType(String receiverBusinessType) {
    this.receiverBusinessType = receiverBusinessType;
  }

  public String getReceiverId() {
    return receiverId;
  }
  public void setReceiverId(String receiverId) {
    this.receiverId = receiverId;
  }

  public String getReceiverName() {
    return receiverName;
  }
  public void setReceiverName(String receiverName) {
    this.receiverName = receiverName;
  }

  public String getReceiverLogoUrl() {
    return receiverLogoUrl;
  }
  public void setReceiverLogoUrl(String receiverLogoUrl) {
    this.receiverLogoUrl = receiverLogoUrl;
  }

  public String getReceiverTeamId() {
    return receiverTeamId;
  }
  public void setReceiverTeamId(String receiverTeamId) {
    this.receiverTeamId = receiverTeamId;
  }

  public String getReceiverTeamName() {
    return receiverTeamName;
  }
  public void setReceiverTeamName(String receiverTeamName) {
    this.receiverTeamName = receiverTeamName;
  }

  /**
   * Last accessor pair; a new field needs its own annotated declaration, an accessor pair and a
   * toString line, because toString lists the fields by hand.
   */
  public String getReceiverTeamLogoUrl() {
    return receiverTeamLogoUrl;
  }
  public void setReceiverTeamLogoUrl(String receiverTeamLogoUrl) {
    this.receiverTeamLogoUrl = receiverTeamLogoUrl;
  }


  /**
   * Builds the text with one StringBuilder: a header line, then each field as two spaces, its
   * name, a colon and its value, in declaration order.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class InlineResponse200Extra {\n");

    // StringBuilder.append writes a null field as the text null, so unset fields still appear in
    // the output.
    sb.append("  senderMsgTitle: ").append(senderMsgTitle).append("\n");
    sb.append("  senderRcId: ").append(senderRcId).append("\n");
    sb.append("  senderBusinessType: ").append(senderBusinessType).append("\n");
    sb.append("  senderId: ").append(senderId).append("\n");
    sb.append("  senderName: ").append(senderName).append("\n");
    sb.append("  senderLogoUrl: ").append(senderLogoUrl).append("\n");
    sb.append("  senderTeamId: ").append(senderTeamId).append("\n");
    sb.append("  senderTeamName: ").append(senderTeamName).append("\n");
    sb.append("  senderTeamLogoUrl: ").append(senderTeamLogoUrl).append("\n");
    sb.append("  receiverMsgTitle: ").append(receiverMsgTitle).append("\n");
    sb.append("  receiverRcId: ").append(receiverRcId).append("\n");
    sb.append("  receiverBusinessType: ").append(receiverBusinessType).append("\n");
    sb.append("  receiverId: ").append(receiverId).append("\n");
    sb.append("  receiverName: ").append(receiverName).append("\n");
    sb.append("  receiverLogoUrl: ").append(receiverLogoUrl).append("\n");
    sb.append("  receiverTeamId: ").append(receiverTeamId).append("\n");
    sb.append("  receiverTeamName: ").append(receiverTeamName).append("\n");
    sb.append("  receiverTeamLogoUrl: ").append(receiverTeamLogoUrl).append("\n");
    // Ends with a closing brace and a newline, so when CreateRoomBean.toString appends this text,
    // its next line starts cleanly.
    sb.append("}\n");
    return sb.toString();
  }
}
