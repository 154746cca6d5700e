/*
 * Has the same shape as AccountLinks, but for a repository: three optional Link objects under
 * avatar, html and self, each set once by the creator.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class RepositoryLinks {
  @JsonProperty("avatar")
  private final Link avatarLink;

  /**
   * Exposed in Java as repositoryLink but read from and written to the "html" key, mirroring how
   * AccountLinks names its html link.
   */
  @JsonProperty("html")
  private final Link repositoryLink;

  @JsonProperty("self")
  private final Link self;

  @JsonCreator
  public RepositoryLinks(
      @JsonProperty("avatar") Link avatarLink,
      @JsonProperty("html") Link repositoryLink,
      @JsonProperty("self") Link self) {
    this.avatarLink = avatarLink;
    this.repositoryLink = repositoryLink;
    this.self = self;
  }

  public Link getAvatarLink() {
    return avatarLink;
  }

  public Link getRepositoryLink() {
    return repositoryLink;
  }

  public Link getSelf() {
    return self;
  }
}
