/*
 * Assembles a random BuildStatusUpdate, the message nested inside a traced event, by calling one
 * sub-generator per field: provider type, three identifier strings, a commit hash, the issue keys
 * and a build result. All sub-generators are built once in the constructor and share the caller's
 * random source and status on every call, so the whole message follows from a single random
 * stream.
 */
package cloud.tormevex.fusion.dss.schema.generators.builstatusproto;

import cloud.tormevex.fusion.dss.schema.generated.proto.BuildStatusProtos;
import cloud.tormevex.fusion.dss.schema.generators.SampleableGenerator;

import com.pholser.junit.quickcheck.generator.GenerationStatus;
import com.pholser.junit.quickcheck.random.SourceOfRandomness;

public class BuildStatusUpdateGenerator extends SampleableGenerator<BuildStatusProtos.BuildStatusUpdate> {

    private final BuildResultGenerator buildResultGenerator;
    private final IssueKeyGenerator issueKeyGenerator;
    private final ProviderTypeGenerator providerTypeGenerator;
    /**
     * One non-empty string generator serves provider id, account uuid and repository id, so each
     * of those three is at least one character long.
     */
    private final NonEmptyStringGenerator stringGenerator;
    private final CommitHashGenerator commitHashGenerator;

    public BuildStatusUpdateGenerator() {
        super(BuildStatusProtos.BuildStatusUpdate.class);
        this.buildResultGenerator = new BuildResultGenerator();
        this.issueKeyGenerator = new IssueKeyGenerator();
        this.providerTypeGenerator = new ProviderTypeGenerator();
        this.stringGenerator = new NonEmptyStringGenerator();
        this.commitHashGenerator = new CommitHashGenerator();
    }

    @Override
    public BuildStatusProtos.BuildStatusUpdate generate(SourceOfRandomness sourceOfRandomness,
                                                        GenerationStatus generationStatus) {
        // Fields are drawn in the order written, so moving a setter shifts which random values
        // feed which field under a fixed seed.
        return BuildStatusProtos.BuildStatusUpdate.newBuilder()
                .setProviderType(providerTypeGenerator.generate(sourceOfRandomness, generationStatus))
                .setProviderId(stringGenerator.generate(sourceOfRandomness, generationStatus))
                .setAccountUuid(stringGenerator.generate(sourceOfRandomness, generationStatus))
                .setRepositoryId(stringGenerator.generate(sourceOfRandomness, generationStatus))
                .setCommitHash(commitHashGenerator.generate(sourceOfRandomness, generationStatus))
                .setIssueKeys(issueKeyGenerator.generate(sourceOfRandomness, generationStatus))
                .setBuildResult(buildResultGenerator.generate(sourceOfRandomness, generationStatus))
                .build();
    }
}
