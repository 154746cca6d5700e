/*
 * Immutable account description reused wherever an account appears, such as the event actor and a
 * repository owner. Jackson fills it through the constructor and drops null fields when writing it
 * back.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Account {
  @JsonProperty("display_name")
  private final String displayName;

  @JsonProperty("links")
  private final AccountLinks links;

  @JsonProperty("type")
  private final String type;

  @JsonProperty("username")
  private final String username;

  @JsonProperty("uuid")
  private final String uuid;

  /**
   * Every parameter is optional in the input. For example, an account object without username or
   * uuid still deserializes, with those two fields left null.
   */
  @JsonCreator
  public Account(
      @JsonProperty("display_name") String displayName,
      @JsonProperty("links") AccountLinks links,
      @JsonProperty("type") String type,
      @JsonProperty("username") String username,
      @JsonProperty("uuid") String uuid) {
    this.displayName = displayName;
    this.links = links;
    this.type = type;
    this.username = username;
    this.uuid = uuid;
  }

  public String getDisplayName() {
    return displayName;
  }

  public AccountLinks getLinks() {
    return links;
  }

  public String getType() {
    return type;
  }

  public String getUsername() {
    return username;
  }

  public String getUuid() {
    return uuid;
  }
}
