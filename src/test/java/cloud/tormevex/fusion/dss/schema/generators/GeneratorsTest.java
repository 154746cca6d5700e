/*
 * Checks the generators in two ways. A quickcheck property checks that every generated TracedEvent
 * wraps a build status update. A plain test draws 200 BuildStatusUpdate samples, checks each one
 * and counts the distinct provider types and build statuses it sees. Both tests share assertValid,
 * which fixes the field rules the generator must keep.
 */
package cloud.tormevex.fusion.dss.schema.generators;

import cloud.tormevex.fusion.dss.schema.generated.proto.BuildStatusProtos.BuildStatusUpdate;
import cloud.tormevex.fusion.dss.schema.generated.proto.TracedEventProtos.TracedEvent;
import cloud.tormevex.fusion.dss.schema.generators.builstatusproto.BuildStatusUpdateGenerator;

import com.pholser.junit.quickcheck.From;
import com.pholser.junit.quickcheck.Property;
import com.pholser.junit.quickcheck.runner.JUnitQuickcheck;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(JUnitQuickcheck.class)
public class GeneratorsTest {

    @Property
    public void tracedEventCarriesAValidBuildStatus(@From(TracedEventGenerator.class) TracedEvent event) {
        assertTrue(event.hasBuildStatus());
        assertValid(event.getBuildStatus());
    }

    @Test
    public void sampledUpdatesAreValidAndCoverEveryProviderAndStatus() {
        BuildStatusUpdateGenerator generator = new BuildStatusUpdateGenerator();
        Set<Object> providerTypes = new HashSet<>();
        Set<Object> buildStatuses = new HashSet<>();
        // The coverage counts below pass only if the generator draws every value at least once in
        // these 200 samples, so a value it produces rarely or never fails the test.
        for (int i = 0; i < 200; i++) {
            BuildStatusUpdate update = generator.sample();
            assertValid(update);
            providerTypes.add(update.getProviderType());
            buildStatuses.add(update.getBuildResult().getBuildStatus());
        }
        // The expected counts, 3 provider types and 4 build statuses, must equal what the
        // generator can produce; adding or removing a value means changing these numbers.
        assertEquals(3, providerTypes.size());
        assertEquals(4, buildStatuses.size());
    }

    private static void assertValid(BuildStatusUpdate update) {
        assertFalse(update.getProviderId().isEmpty());
        assertFalse(update.getAccountUuid().isEmpty());
        assertFalse(update.getRepositoryId().isEmpty());
        // A commit hash must be exactly 40 uppercase hex digits, so lowercase hex fails; the hash
        // itself is the failure message.
        assertTrue(update.getCommitHash(), update.getCommitHash().matches("[0-9A-F]{40}"));
        assertTrue(update.hasIssueKeys());
        for (String issueKey : update.getIssueKeys().getIssueKeyList()) {
            // A key is a letter, then 1 to 10 letters or digits, a dash and a four-digit number
            // with no leading zero, e.g. AB1-2048; an empty key list passes this loop.
            assertTrue(issueKey, issueKey.matches("[A-Z][A-Z0-9]{1,10}-[1-9][0-9]{3}"));
        }
        assertTrue(update.hasBuildResult());
        assertFalse(update.getBuildResult().getPlanKey().isEmpty());
    }
}
