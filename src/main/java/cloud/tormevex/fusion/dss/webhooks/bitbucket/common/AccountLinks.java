/*
 * Groups the avatar, html and self Link objects of an account; each is set once by the creator and
 * omitted on output when null.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AccountLinks {
  @JsonProperty("avatar")
  private final Link avatarLink;

  /**
   * The Java side calls this accountLink, but both reading and writing use the "html" key, because
   * the field annotation also covers the getter.
   */
  @JsonProperty("html")
  private final Link accountLink;

  @JsonProperty("self")
  private final Link self;

  @JsonCreator
  public AccountLinks(
      @JsonProperty("avatar") Link avatarLink,
      @JsonProperty("html") Link accountLink,
      @JsonProperty("self") Link self) {
    this.avatarLink = avatarLink;
    this.accountLink = accountLink;
    this.self = self;
  }

  public Link getAvatarLink() {
    return avatarLink;
  }

  public Link getAccountLink() {
    return accountLink;
  }

  public Link getSelf() {
    return self;
  }
}
