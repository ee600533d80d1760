/*
 * Checks that CEVPhasesChampionshipsParserHandler files a phase's championships under the phaseID
 * from its extras, 301, rather than the PhaseID 999 inside the document.
 */
package at.cyvovio.cev.parserhandler.xml.competitions.schedule;

import at.cyvovio.cev.parserhandler.xml.CEVParserHandlerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The championships of a phase through their handler. */
public class CEVScheduleParserHandlersTest extends CEVParserHandlerTestBase {

    @Test
    public void theExtrasPhaseIdWinsOverTheDocuments() throws Exception {
        parse(new CEVPhasesChampionshipsParserHandler(ctx, "champs", bundle("phaseID", "301")),
                "<Championships><PhaseID>999</PhaseID><Championship><ChampionshipID>1001</ChampionshipID></Championship>"
                + "<Championship><ChampionshipID>1002</ChampionshipID></Championship></Championships>");
        // Both Championship elements should end up under 301.
        assertEquals(2, data.getChampionshipItemsForMatchesForPhaseId(301).size());
    }
}
