/*
 * Holds one commit status object read from JSON by Jackson. The creator binds each snake_case key
 * to a final field, so an instance cannot change after it is built. Jackson builds the nested
 * CommitStatusLinks and Repository first and passes them into the creator. On output, null fields
 * are left out, so a key that was missing on input is still missing rather than written as null.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket.commitstatusupdated.children;

import cloud.tormevex.fusion.dss.webhooks.bitbucket.common.Repository;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CommitStatus {
  /**
   * createdOn and updatedOn are kept as raw text with no parsing, so comparing or ordering two
   * statuses by time needs the caller to parse these strings first.
   */
  @JsonProperty("created_on")
  private final String createdOn;

  @JsonProperty("description")
  private final String description;

  @JsonProperty("key")
  private final String key;

  @JsonProperty("links")
  private final CommitStatusLinks links;

  @JsonProperty("name")
  private final String name;

  @JsonProperty("repository")
  private final Repository repository;

  @JsonProperty("state")
  private final String state;

  @JsonProperty("type")
  private final String type;

  @JsonProperty("updated_on")
  private final String updatedOn;

  @JsonProperty("url")
  private final String url;

  /**
   * With Jackson's default settings, any key absent from the input arrives here as null, so every
   * getter below may return null and callers must check.
   */
  @JsonCreator
  public CommitStatus(
      @JsonProperty("created_on") String createdOn,
      @JsonProperty("description") String description,
      @JsonProperty("key") String key,
      @JsonProperty("links") CommitStatusLinks links,
      @JsonProperty("name") String name,
      @JsonProperty("repository") Repository repository,
      @JsonProperty("state") String state,
      @JsonProperty("type") String type,
      @JsonProperty("updated_on") String updatedOn,
      @JsonProperty("url") String url) {
    this.createdOn = createdOn;
    this.description = description;
    this.key = key;
    this.links = links;
    this.name = name;
    this.repository = repository;
    this.state = state;
    this.type = type;
    this.updatedOn = updatedOn;
    this.url = url;
  }

  public String getCreatedOn() {
    return createdOn;
  }

  public String getDescription() {
    return description;
  }

  public String getKey() {
    return key;
  }

  public CommitStatusLinks getLinks() {
    return links;
  }

  public String getName() {
    return name;
  }

  public Repository getRepository() {
    return repository;
  }

  public String getState() {
    return state;
  }

  public String getType() {
    return type;
  }

  public String getUpdatedOn() {
    return updatedOn;
  }

  public String getUrl() {
    return url;
  }
}
