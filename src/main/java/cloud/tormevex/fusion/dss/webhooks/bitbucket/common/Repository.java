/*
 * Immutable repository description used both by the event body and by each commit status. Jackson
 * builds the nested RepositoryLinks and owner Account before this creator runs. Text values such
 * as scm and type are stored verbatim, with no check against any known set.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Repository {
  @JsonProperty("full_name")
  private final String fullName;

  /**
   * This is a boxed Boolean so that a missing is_private stays null instead of silently becoming
   * false. Callers therefore see three states, and unboxing a null value throws a
   * NullPointerException.
   */
  @JsonProperty("is_private")
  private final Boolean isPrivate;

  @JsonProperty("links")
  private final RepositoryLinks links;

  @JsonProperty("name")
  private final String name;

  @JsonProperty("owner")
  private final Account owner;

  @JsonProperty("scm")
  private final String scm;

  @JsonProperty("type")
  private final String type;

  @JsonProperty("uuid")
  private final String uuid;

  @JsonProperty("website")
  private final String website;

  @JsonCreator
  public Repository(
      @JsonProperty("full_name") String fullName,
      @JsonProperty("is_private") Boolean isPrivate,
      @JsonProperty("links") RepositoryLinks links,
      @JsonProperty("name") String name,
      @JsonProperty("owner") Account owner,
      @JsonProperty("scm") String scm,
      @JsonProperty("type") String type,
      @JsonProperty("uuid") String uuid,
      @JsonProperty("website") String website) {
    this.fullName = fullName;
    this.isPrivate = isPrivate;
    this.links = links;
    this.name = name;
    this.owner = owner;
    this.scm = scm;
    this.type = type;
    this.uuid = uuid;
    this.website = website;
  }

  public String getFullName() {
    return fullName;
  }

  /**
   * Because the getter name matches the field, Jackson treats it as the same "is_private" property
   * rather than exposing a separate isPrivate key.
   */
  public Boolean getIsPrivate() {
    return isPrivate;
  }

  public RepositoryLinks getLinks() {
    return links;
  }

  public String getName() {
    return name;
  }

  public Account getOwner() {
    return owner;
  }

  public String getScm() {
    return scm;
  }

  public String getType() {
    return type;
  }

  public String getUuid() {
    return uuid;
  }

  public String getWebsite() {
    return website;
  }
}
