/*
 * Carries a target id, a conversation type and a nested CreateRoomExtraBean, with @SerializedName
 * fixing each JSON key so fields can be renamed without changing the wire format.
 */
package com.brarerix.api_base.model;

import com.google.gson.annotations.SerializedName;

public class CreateRoomBean   {

  @SerializedName("targetId")
  private String targetId = null;
  @SerializedName("conversationType")
  private String conversationType = null;
  @SerializedName("extra")
  private CreateRoomExtraBean extra = null;
  public String getTargetId() {
    return targetId;
  }
  public void setTargetId(String targetId) {
    this.targetId = targetId;
  }

  public String getConversationType() {
    return conversationType;
  }
  public void setConversationType(String conversationType) {
    this.conversationType = conversationType;
  }

  public CreateRoomExtraBean getExtra() {
    return extra;
  }
  public void setExtra(CreateRoomExtraBean extra) {
    this.extra = extra;
  }


  /**
   * Prints one line per field; extra goes through CreateRoomExtraBean.toString, so its multi-line
   * block nests inside this one, and null fields print as null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class InlineResponse200 {\n");

    sb.append("  targetId: ").append(targetId).append("\n");
    sb.append("  conversationType: ").append(conversationType).append("\n");
    sb.append("  extra: ").append(extra).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
