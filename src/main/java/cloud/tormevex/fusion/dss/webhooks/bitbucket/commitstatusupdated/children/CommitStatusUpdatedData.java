/*
 * Top-level event body. Jackson builds the Account, CommitStatus and Repository children and hands
 * them to the creator, and the result is read-only afterwards.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket.commitstatusupdated.children;

import cloud.tormevex.fusion.dss.webhooks.bitbucket.common.Account;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.common.Repository;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CommitStatusUpdatedData {
  @JsonProperty("actor")
  private final Account actor;

  @JsonProperty("commit_status")
  private final CommitStatus commitStatus;

  /**
   * This repository and the one inside commit_status are separate objects built from separate JSON
   * nodes. They are not the same instance, and either one may be null if its key is missing.
   */
  @JsonProperty("repository")
  private final Repository repository;

  @JsonCreator
  public CommitStatusUpdatedData(
      @JsonProperty("actor") Account actor,
      @JsonProperty("commit_status") CommitStatus commitStatus,
      @JsonProperty("repository") Repository repository) {
    this.actor = actor;
    this.commitStatus = commitStatus;
    this.repository = repository;
  }

  public Account getActor() {
    return this.actor;
  }

  public CommitStatus getCommitStatus() {
    return this.commitStatus;
  }

  public Repository getRepository() {
    return repository;
  }
}
