/*
 * Pairs the two Link objects under a commit status's links key; each is null when absent and is
 * then omitted on output.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket.commitstatusupdated.children;

import cloud.tormevex.fusion.dss.webhooks.bitbucket.common.Link;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CommitStatusLinks {
  /**
   * The Java name differs from the JSON key, but Jackson applies this rename to the whole
   * property, so getCommitLink also maps to "commit".
   */
  @JsonProperty("commit")
  private final Link commitLink;

  @JsonProperty("self")
  private final Link self;

  @JsonCreator
  public CommitStatusLinks(
      @JsonProperty("commit") Link commitLink, @JsonProperty("self") Link self) {
    this.commitLink = commitLink;
    this.self = self;
  }

  public Link getCommitLink() {
    return commitLink;
  }

  public Link getSelf() {
    return self;
  }
}
