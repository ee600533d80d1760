// Stand-in server answers: builds the XML of the SOAP functions and feeds from the data set (CEVStubData).
package at.cyvovio.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One method per SOAP function or feed. Tag names, nesting and order follow the app's parser
 * handlers (cev/parserhandler/**); dates use the handlers' patterns (yyyy-MM-dd'T'HH:mm:ss, and
 * EEE, dd MMM yyyy HH:mm:ss Z in German for the video feed).
 */
class CEVStubAnswers {

    private static final String[] STATUS = {"scheduled", "running", "finished", "not scheduled"};

    private final CEVStubData data;
    private final String base;

    CEVStubAnswers(CEVStubData data, String base) {
        this.data = data;
        this.base = base;
    }

    /** The payload of a SOAP function, or null for an unknown function. */
    String soap(String function, Map<String, String> params) {
        switch (function) {
            case "GetCompetitions": return competitions();
            case "GetCompetitionPhases": return phases(params.get("competitionID"));
            case "GetTeamsForCompetition": return teams(params.get("competitionID"));
            case "GetCompetitionFormat": return format(params.get("competitionID"));
            case "GetCompetitionFinalStanding": return finalStanding(params.get("competitionID"));
            case "GetMatchesOverview": return matchesOverview(params.get("phaseID"));
            case "GetChampionshipStandings": return standings(params.get("phaseID"));
            case "GetTeamDetails": return teamDetails(params.get("teamID"));
            case "GetPlayerDetails": return playerDetails(params.get("playerID"));
            case "GetMatch": return match(params.get("matchID"));
            case "GetLiveScores": return liveScores();
            default: return null;
        }
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    // ---- competitions and schedule

    private String competitions() {
        Xml x = new Xml().open("Competitions");
        for (Map<String, String> c : data.all("competition")) {
            x.open("Competition").el("CompetitionID", c.get("id")).el("CompetitionName", c.get("name"))
                    .el("Gender", c.get("gender")).date("DateFrom", c.get("from")).date("DateTo", c.get("to"))
                    .el("Logo", img("competition_" + c.get("id"))).close();
        }
        return x.close().toString();
    }

    private String phases(String competitionId) {
        Xml x = new Xml().open("Phases").el("CompetitionID", competitionId);
        for (Map<String, String> p : data.where("phase", "competition", competitionId)) {
            x.open("Phase").el("PhaseID", p.get("id")).el("PhaseName", p.get("name"))
                    .date("DateFrom", p.get("from")).date("DateTo", p.get("to")).close();
        }
        return x.close().toString();
    }

    private String teams(String competitionId) {
        Xml x = new Xml().open("Teams");
        for (String teamId : teamIds(matchesOfCompetition(competitionId))) {
            Map<String, String> t = data.byId("team", teamId);
            x.open("Team").el("TeamID", teamId).el("TeamName", t.get("name")).el("TeamLogo", img("team_" + teamId)).close();
        }
        return x.close().toString();
    }

    private String format(String competitionId) {
        Xml x = new Xml().open("CompetitionFormat").el("CompetitionID", competitionId);
        for (Map<String, String> f : data.where("format", "competition", competitionId)) {
            x.el("SubTitle", f.get("subtitle")).el("Format", f.get("html")).el("Title", f.get("title"))
                    .el("FormatImage", img("format_" + competitionId)).el("Footer", f.get("footer"));
        }
        return x.close().toString();
    }

    private String finalStanding(String competitionId) {
        Xml x = new Xml().open("FinalStanding");
        int position = 1;
        for (Standing s : standingsOf(matchesOfCompetition(competitionId))) {
            x.open("TeamCompetitionStanding").el("TeamID", s.teamId).el("TeamName", teamName(s.teamId))
                    .el("TeamLogo", img("team_" + s.teamId)).el("StandingPosition", position++).close();
        }
        return x.close().toString();
    }

    private String matchesOverview(String phaseId) {
        Xml x = new Xml().open("MatchesOverview").el("PhaseID", phaseId);
        for (Map<String, String> ch : data.where("championship", "phase", phaseId)) {
            championshipHead(x, ch).open("LegsList");
            for (Map<String, String> leg : data.where("leg", "championship", ch.get("id"))) {
                legHead(x, leg).open("MatchesList");
                for (Map<String, String> m : data.where("match", "leg", leg.get("id"))) {
                    matchFields(x.open("Match"), m).close();
                }
                x.close().close();
            }
            x.close().close();
        }
        return x.close().toString();
    }

    private String standings(String phaseId) {
        Xml x = new Xml().open("Standings");
        for (Map<String, String> ch : data.where("championship", "phase", phaseId)) {
            championshipHead(x, ch).open("ChampionshipStanding");
            List<Map<String, String>> matches = new ArrayList<>();
            for (Map<String, String> leg : data.where("leg", "championship", ch.get("id"))) {
                matches.addAll(data.where("match", "leg", leg.get("id")));
            }
            boolean table = ch.get("method").equals("1");
            int rank = 1;
            for (Standing s : standingsOf(matches)) {
                String description = table ? (ch.get("status").equals("2") ? (rank <= 2 ? "Qualified" : "Eliminated") : "")
                        : (s.won > s.lost ? "Qualified" : s.lost > s.won ? "Eliminated" : "Open");
                x.open("TeamChampionshipStanding").el("TeamID", s.teamId).el("TeamName", teamName(s.teamId))
                        .el("TeamLogo", img("team_" + s.teamId)).el("Standing", rank++).el("StandingPoints", s.points)
                        .el("StandingDescription", description).el("MatchesPlayed", s.won + s.lost)
                        .el("MatchesWon", s.won).el("MatchesLost", s.lost).el("SetsPlayed", s.setsWon + s.setsLost)
                        .el("SetsWon", s.setsWon).el("SetsLost", s.setsLost)
                        .el("SetsRatio", ratio(s.setsWon, s.setsLost)).el("PointsRatio", ratio(s.ballsWon, s.ballsLost)).close();
            }
            x.close().close();
        }
        return x.close().toString();
    }

    /**
     * Matches of the last and next 24 hours, as competition > phase > championship > leg > match; a
     * competition running now without such matches comes without a phase list.
     */
    private String liveScores() {
        long now = System.currentTimeMillis();
        Map<String, List<Map<String, String>>> matchesByLeg = new LinkedHashMap<>();
        for (Map<String, String> m : data.all("match")) {
            if (Math.abs(CEVStubData.date(m.get("date")).getTime() - now) < 24 * 3600 * 1000L) {
                if (!matchesByLeg.containsKey(m.get("leg"))) matchesByLeg.put(m.get("leg"), new ArrayList<Map<String, String>>());
                matchesByLeg.get(m.get("leg")).add(m);
            }
        }
        Xml x = new Xml().open("LiveScores");
        for (Map<String, String> c : data.all("competition")) {
            boolean live = hasLive(matchesByLeg, "phase", "competition", c.get("id"));
            if (!live && (CEVStubData.date(c.get("from")).getTime() > now || CEVStubData.date(c.get("to")).getTime() < now)) continue;
            x.open("Competition").el("CompetitionID", c.get("id")).el("CompetitionName", c.get("name"))
                    .el("Gender", c.get("gender")).el("Logo", img("competition_" + c.get("id")))
                    .date("DateFrom", c.get("from")).date("DateTo", c.get("to"));
            if (!live) {
                x.close();
                continue;
            }
            x.open("PhasesList");
            for (Map<String, String> p : data.where("phase", "competition", c.get("id"))) {
                if (!hasLive(matchesByLeg, "championship", "phase", p.get("id"))) continue;
                x.open("Phase").el("PhaseID", p.get("id")).el("PhaseName", p.get("name")).el("PhaseStatusID", p.get("status"))
                        .date("DateFrom", p.get("from")).date("DateTo", p.get("to")).open("ChampionshipsList");
                for (Map<String, String> ch : data.where("championship", "phase", p.get("id"))) {
                    if (!hasLive(matchesByLeg, "leg", "championship", ch.get("id"))) continue;
                    x.open("Championship").el("ChampionshipID", ch.get("id")).el("ChampionshipName", ch.get("name"))
                            .el("ChampionshipStatusID", ch.get("status")).open("LegsList");
                    for (Map<String, String> leg : data.where("leg", "championship", ch.get("id"))) {
                        if (!matchesByLeg.containsKey(leg.get("id"))) continue;
                        legHead(x, leg).open("MatchesList");
                        for (Map<String, String> m : matchesByLeg.get(leg.get("id"))) {
                            matchFields(x.open("Match"), m).close();
                        }
                        x.close().close();
                    }
                    x.close().close();
                }
                x.close().close();
            }
            x.close().close();
        }
        return x.close().toString();
    }

    /** Whether a row of the child table under that parent leads down to a leg with a match in the map. */
    private boolean hasLive(Map<String, List<Map<String, String>>> matchesByLeg, String table, String parentColumn, String parentId) {
        for (Map<String, String> row : data.where(table, parentColumn, parentId)) {
            if (table.equals("leg") ? matchesByLeg.containsKey(row.get("id"))
                    : hasLive(matchesByLeg, table.equals("phase") ? "championship" : "leg", table, row.get("id"))) {
                return true;
            }
        }
        return false;
    }

    private Xml championshipHead(Xml x, Map<String, String> ch) {
        return x.open("Championship").el("ChampionshipID", ch.get("id")).el("ChampionshipName", ch.get("name"))
                .el("ChampionshipMethodID", ch.get("method")).el("ChampionshipStatusID", ch.get("status"))
                .date("DateFrom", ch.get("from")).date("DateTo", ch.get("to"));
    }

    private Xml legHead(Xml x, Map<String, String> leg) {
        return x.open("Leg").el("LegID", leg.get("id")).el("LegName", leg.get("name")).el("LegStatusID", leg.get("status"))
                .date("DateFrom", leg.get("from")).date("DateTo", leg.get("to"));
    }

    private Xml matchFields(Xml x, Map<String, String> m) {
        String home = m.get("home");
        String guest = m.get("guest");
        int[][] sets = sets(m);
        String[] durations = m.get("durations").isEmpty() ? new String[0] : m.get("durations").split(",");
        Date date = CEVStubData.date(m.get("date"));
        x.el("MatchID", m.get("id")).el("MatchName", teamName(home) + " - " + teamName(guest))
                .el("MatchStatus", STATUS[Integer.parseInt(m.get("status"))]).el("MatchStatusID", m.get("status"))
                .date("MatchDateTime", m.get("date"))
                .el("MatchDateTimeText", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(date))
                .el("MatchCity", m.get("city")).el("Hall", m.get("hall"))
                .el("HomeTeamID", home).el("HomeTeamName", teamName(home)).el("HomeTeamLogo", img("team_" + home))
                .el("GuestTeamID", guest).el("GuestTeamName", teamName(guest)).el("GuestTeamLogo", img("team_" + guest));
        for (int i = 1; i <= 2; i++) {
            Map<String, String> referee = data.byId("referee", m.get("referee" + i));
            x.el("Referee" + i, referee.get("name")).el("Referee" + i + "_Flag", img("flag_" + referee.get("nation")));
        }
        int setsHome = 0;
        int setsGuest = 0;
        for (int i = 0; i < sets.length; i++) {
            int target = i < 4 ? 25 : 15;
            if (Math.max(sets[i][0], sets[i][1]) >= target && Math.abs(sets[i][0] - sets[i][1]) >= 2) {
                if (sets[i][0] > sets[i][1]) setsHome++; else setsGuest++;
            }
        }
        x.el("Sets_Home", setsHome).el("Sets_Guest", setsGuest);
        for (int i = 0; i < 5; i++) {
            x.el("Set" + (i + 1) + "_Home", i < sets.length ? sets[i][0] : 0)
                    .el("Set" + (i + 1) + "_Guest", i < sets.length ? sets[i][1] : 0)
                    .el("Set" + (i + 1) + "_Duration", i < durations.length ? durations[i] : "0");
        }
        return x.el("GoldenSet_Home", 0).el("GoldenSet_Guest", 0).el("GoldenSet_Duration", 0);
    }

    /** Set scores as {home, guest} pairs; the last one may be a running set. */
    private static int[][] sets(Map<String, String> m) {
        if (m.get("sets").isEmpty()) return new int[0][];
        String[] parts = m.get("sets").split(",");
        int[][] sets = new int[parts.length][];
        for (int i = 0; i < parts.length; i++) {
            String[] score = parts[i].split("-");
            sets[i] = new int[]{Integer.parseInt(score[0]), Integer.parseInt(score[1])};
        }
        return sets;
    }

    private List<Map<String, String>> matchesOfCompetition(String competitionId) {
        List<Map<String, String>> matches = new ArrayList<>();
        for (Map<String, String> p : data.where("phase", "competition", competitionId))
            for (Map<String, String> ch : data.where("championship", "phase", p.get("id")))
                for (Map<String, String> leg : data.where("leg", "championship", ch.get("id")))
                    matches.addAll(data.where("match", "leg", leg.get("id")));
        return matches;
    }

    private static List<String> teamIds(List<Map<String, String>> matches) {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> m : matches) {
            for (String id : new String[]{m.get("home"), m.get("guest")}) {
                if (!ids.contains(id)) ids.add(id);
            }
        }
        return ids;
    }

    private String teamName(String teamId) {
        return data.byId("team", teamId).get("name");
    }

    private static class Standing {
        String teamId;
        int won, lost, points, setsWon, setsLost, ballsWon, ballsLost;
    }

    /** Ranked by standing points (3 for a win, 2 for 3:2, 1 for 2:3), wins, set and point ratio; finished matches only. */
    private static List<Standing> standingsOf(List<Map<String, String>> matches) {
        Map<String, Standing> byTeam = new LinkedHashMap<>();
        for (String id : teamIds(matches)) {
            Standing s = new Standing();
            s.teamId = id;
            byTeam.put(id, s);
        }
        for (Map<String, String> m : matches) {
            if (!m.get("status").equals("2")) continue;
            Standing home = byTeam.get(m.get("home"));
            Standing guest = byTeam.get(m.get("guest"));
            int setsHome = 0;
            int setsGuest = 0;
            for (int[] set : sets(m)) {
                if (set[0] > set[1]) setsHome++; else setsGuest++;
                home.ballsWon += set[0]; home.ballsLost += set[1];
                guest.ballsWon += set[1]; guest.ballsLost += set[0];
            }
            Standing winner = setsHome > setsGuest ? home : guest;
            Standing loser = winner == home ? guest : home;
            winner.won++;
            loser.lost++;
            boolean tieBreak = setsHome + setsGuest == 5;
            winner.points += tieBreak ? 2 : 3;
            loser.points += tieBreak ? 1 : 0;
            home.setsWon += setsHome; home.setsLost += setsGuest;
            guest.setsWon += setsGuest; guest.setsLost += setsHome;
        }
        List<Standing> list = new ArrayList<>(byTeam.values());
        Collections.sort(list, new Comparator<Standing>() {
            @Override
            public int compare(Standing a, Standing b) {
                if (a.points != b.points) return b.points - a.points;
                if (a.won != b.won) return b.won - a.won;
                int bySets = Double.compare(Double.parseDouble(ratio(b.setsWon, b.setsLost)), Double.parseDouble(ratio(a.setsWon, a.setsLost)));
                return bySets != 0 ? bySets : Double.compare(Double.parseDouble(ratio(b.ballsWon, b.ballsLost)), Double.parseDouble(ratio(a.ballsWon, a.ballsLost)));
            }
        });
        return list;
    }

    private static String ratio(int won, int lost) {
        return String.format(Locale.US, "%.3f", lost == 0 ? won : (double) won / lost);
    }

    private static String percent(int part, int total) {
        return String.format(Locale.US, "%.1f", total == 0 ? 0.0 : 100.0 * part / total);
    }

    // ---- teams, players, matches

    private String teamDetails(String teamId) {
        Map<String, String> t = data.byId("team", teamId);
        Xml x = new Xml().open("TeamDetails").el("TeamID", teamId).el("TeamName", t.get("name"))
                .el("NationID", t.get("nation")).el("TeamLogo", img("team_" + teamId)).el("TeamPicture", img("team_" + teamId + "_picture"));
        List<Map<String, String>> contacts = data.where("contact", "team", teamId);
        if (!contacts.isEmpty()) {
            x.open("Contacts");
            for (Map<String, String> c : contacts) {
                // ContactType last: the handler completes a contact at the first </Contact> after it.
                x.open("Contact").el("ContactID", c.get("id")).el("Prefix", c.get("prefix")).el("Contact", c.get("value"))
                        .el("ContactType", c.get("type")).close();
            }
            x.close();
        }
        x.open("TeamPlayers");
        for (Map<String, String> p : data.where("player", "team", teamId)) {
            x.open("Player").el("PlayerID", p.get("id")).el("PlayerName", p.get("name")).el("PlayerNumber", p.get("number"))
                    .el("Nationality", p.get("nationality")).el("PlayerPosition", p.get("position"))
                    .el("PlayerPicture", img("player_" + p.get("id"))).close();
        }
        x.close().open("TeamCoaches");
        for (Map<String, String> c : data.where("coach", "team", teamId)) {
            x.open("Coach").el("CoachID", c.get("id")).el("CoachName", c.get("name")).el("CoachPosition", c.get("position"))
                    .el("CoachPicture", img("coach_" + c.get("id"))).close();
        }
        return x.close().close().toString();
    }

    private String playerDetails(String playerId) {
        Map<String, String> p = data.byId("player", playerId);
        String teamId = p.get("team");
        // Block before Spike: the handler stores Block with setSpike, so Spike must come last.
        Xml x = new Xml().open("PlayerDetails").el("Height", p.get("height")).el("Weight", p.get("weight"))
                .el("Block", p.get("block")).el("Spike", p.get("spike")).date("BirthDate", p.get("birthDate"))
                .el("BirthPlace", p.get("birthPlace")).el("CurrentPlayingAt", teamName(teamId));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int seasonStart = Calendar.getInstance().get(Calendar.MONTH) >= Calendar.JULY ? year : year - 1;
        x.open("ClubTeams");
        careerRow(x, teamId, teamName(teamId), p, seasonStart + "-07-01", (seasonStart + 1) + "-06-30", seasonStart + "/" + (seasonStart + 1));
        for (Map<String, String> c : data.where("career", "player", playerId)) {
            if (c.get("kind").equals("club")) careerRow(x, c.get("team"), c.get("teamName"), p, c.get("from"), c.get("to"), c.get("season"));
        }
        x.close().open("NationalTeams");
        for (Map<String, String> c : data.where("career", "player", playerId)) {
            if (c.get("kind").equals("national")) careerRow(x, c.get("team"), c.get("teamName"), p, c.get("from"), c.get("to"), c.get("season"));
        }
        return x.close().close().toString();
    }

    private void careerRow(Xml x, String teamId, String teamName, Map<String, String> p, String from, String to, String season) {
        x.open("TeamPlayer").el("TeamID", teamId).el("TeamName", teamName).el("PlayerID", p.get("id"))
                .el("PlayerName", p.get("name")).date("DateFrom", from).date("DateTo", to).el("Season", season).close();
    }

    private String match(String matchId) {
        Map<String, String> m = data.byId("match", matchId);
        Xml x = matchFields(new Xml().open("MatchDetails"), m);
        List<Map<String, String>> stats = data.where("stats", "match", matchId);
        ranking(x, stats, "BestPlayers", "Points", "points");
        ranking(x, stats, "BestSpikers", "WinningSpikes", "attackExcellent");
        ranking(x, stats, "BestServers", "Aces", "aces");
        ranking(x, stats, "BestReceivers", "PercPerfectReception", "recExcellent");
        ranking(x, stats, "BestBlockers", "WinningBlocks", "blockPoints");
        for (String side : new String[]{"home", "guest"}) {
            x.open(side.equals("home") ? "HomePlayersStats" : "GuestPlayersStats");
            for (Map<String, String> p : data.where("player", "team", m.get(side))) {
                Map<String, String> s = statsOf(stats, p.get("id"));
                int sets = n(s, "sets");
                String[] positions = s.get("positions").split(",", -1);
                x.open("PlayerMatchStats").el("MatchID", matchId).el("TeamID", p.get("team")).el("TeamName", teamName(p.get("team")))
                        .el("PlayerID", p.get("id")).el("PlayerName", p.get("name")).el("PlayerNumber", p.get("number"));
                // all five sets, empty for a set the player did not play
                for (int i = 0; i < 5; i++) {
                    x.el("Set" + (i + 1) + "Position", i < positions.length ? positions[i] : "");
                }
                x.el("PlayedSets", sets).el("Points", points(s)).el("BreakPoints", s.get("breakPoints"))
                        .el("WinLost", points(s) - n(s, "serveErrors") - n(s, "attackErrors") - n(s, "attackBlocked") - n(s, "recErrors"))
                        .el("Serve_Total", s.get("serveTotal")).el("Serve_Ace", s.get("aces")).el("Serve_Error", s.get("serveErrors"))
                        .el("Serve_AcePerSet", ratio(n(s, "aces"), sets)).el("Rec_Total", s.get("recTotal")).el("Rec_Error", s.get("recErrors"))
                        .el("Rec_PositivePerc", percent(n(s, "recPositive"), n(s, "recTotal")))
                        .el("Rec_ExcellentPerc", percent(n(s, "recExcellent"), n(s, "recTotal")))
                        .el("Attack_Total", s.get("attackTotal")).el("Attack_Error", s.get("attackErrors"))
                        .el("Attack_Blocked", s.get("attackBlocked")).el("Attack_Excellent", s.get("attackExcellent"))
                        .el("Attack_ExcellentPerc", percent(n(s, "attackExcellent"), n(s, "attackTotal")))
                        .el("Block_Total", s.get("blockTotal")).el("Block_Net", s.get("blockNet")).el("Block_Points", s.get("blockPoints"))
                        .el("Block_PointsPerSet", ratio(n(s, "blockPoints"), sets)).close();
            }
            x.close();
        }
        return x.close().toString();
    }

    /** The player's statistics row of the match; all zero when the data set has none (the roster still lists the player). */
    private Map<String, String> statsOf(List<Map<String, String>> stats, String playerId) {
        for (Map<String, String> s : stats) {
            if (s.get("player").equals(playerId)) return s;
        }
        Map<String, String> zero = new LinkedHashMap<>();
        for (String column : data.all("stats").get(0).keySet()) {
            zero.put(column, "0");
        }
        zero.put("positions", "");
        return zero;
    }

    /** The five best players of the match by one value (reception: the share of excellent receptions). */
    private void ranking(Xml x, List<Map<String, String>> stats, String type, String tag, final String column) {
        final boolean reception = column.equals("recExcellent");
        List<Map<String, String>> ranked = new ArrayList<>();
        for (Map<String, String> s : stats) {
            if (reception ? n(s, "recTotal") > 0 : value(s, column) > 0) ranked.add(s);
        }
        Collections.sort(ranked, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> a, Map<String, String> b) {
                return reception ? Double.compare((double) n(b, "recExcellent") / n(b, "recTotal"), (double) n(a, "recExcellent") / n(a, "recTotal"))
                        : value(b, column) - value(a, column);
            }
        });
        for (Map<String, String> s : ranked.subList(0, Math.min(5, ranked.size()))) {
            Map<String, String> p = data.byId("player", s.get("player"));
            x.open("PlayerMatchRanking" + type).el("MatchID", s.get("match")).el("PlayerID", p.get("id")).el("PlayerName", p.get("name"))
                    .el("TeamID", p.get("team")).el("TeamName", teamName(p.get("team")))
                    .el(tag, reception ? percent(n(s, "recExcellent"), n(s, "recTotal")) : String.valueOf(value(s, column)));
            if (type.equals("BestPlayers")) x.el("BreackPoints", s.get("breakPoints"));
            x.close();
        }
    }

    private static int value(Map<String, String> s, String column) {
        return column.equals("points") ? points(s) : n(s, column);
    }

    private static int points(Map<String, String> s) {
        return n(s, "attackExcellent") + n(s, "aces") + n(s, "blockPoints");
    }

    private static int n(Map<String, String> row, String column) {
        return Integer.parseInt(row.get(column));
    }

    // ---- feeds

    String newsTypes() {
        Xml x = new Xml().open("NewsTypes");
        for (Map<String, String> t : data.all("newstype")) {
            x.open("NewsType").el("NewsTypeID", t.get("id")).el("NewsTypeDescritpion", t.get("description")).close();
        }
        return x.close().toString();
    }

    /** Newest first; category 0 (or none) means every news type. */
    String news(String category) {
        List<Map<String, String>> items = new ArrayList<>(data.all("news"));
        Collections.reverse(items);
        Xml x = new Xml().open("NewsList");
        for (Map<String, String> n : items) {
            if (category != null && !category.equals("0") && !category.equals("null") && !category.equals(n.get("type"))) continue;
            x.open("News").el("NewsID", n.get("id")).el("NewsHeadLine", n.get("headline")).el("NewsTextShort", n.get("short"))
                    .el("NewsText", n.get("html")).el("NewsHighlight", n.get("highlight")).date("NewsDate", n.get("date"))
                    .el("NewsPictureLink", img("news_" + n.get("id"))).el("NewsPictureSmallLink", img("news_" + n.get("id") + "_small")).close();
        }
        return x.close().toString();
    }

    String videos() {
        List<Map<String, String>> items = new ArrayList<>(data.all("video"));
        Collections.reverse(items);
        SimpleDateFormat published = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.GERMANY);
        Xml x = new Xml().open("VIDEOS");
        for (Map<String, String> v : items) {
            Map<String, String> competition = data.byId("competition", v.get("competition"));
            x.open("VIDEO", "ID", v.get("id")).el("TITLE", v.get("title")).el("DESCRIPTION", v.get("description"))
                    .attr("SPORT", "5", "Volleyball").attr("LIGA", competition.get("id"), competition.get("name"))
                    .attr("TEAMA", v.get("teamA"), teamName(v.get("teamA"))).attr("TEAMB", v.get("teamB"), teamName(v.get("teamB")))
                    .attr("MEDIATYPE", "1", v.get("mediaType")).attr("COMPETITION", competition.get("id"), competition.get("name"))
                    .el("COMMERCIAL", "false").el("PUBLISH_TIME", published.format(CEVStubData.date(v.get("published"))))
                    .el("TVLINK", base + "web/video_" + v.get("id") + ".html").el("IMAGE_169", img("video_" + v.get("id"))).close();
        }
        return x.close().toString();
    }

    String galleries() {
        List<Map<String, String>> items = new ArrayList<>(data.all("gallery"));
        Collections.reverse(items);
        Xml x = new Xml().open("Galleries");
        for (Map<String, String> g : items) {
            x.open("Gallery").el("GalleryID", g.get("id")).el("GalleryTitle", g.get("title")).date("GalleryDate", g.get("date"))
                    .el("GalleryMainPicture", img("gallery_" + g.get("id"))).open("GalleryPictures");
            for (Map<String, String> p : data.where("picture", "gallery", g.get("id"))) {
                x.open("GalleryPicture").el("PictureID", p.get("id")).el("PictureDescription", p.get("description"))
                        .el("SmallPicture", img("picture_" + p.get("id") + "_small")).el("BigPicture", img("picture_" + p.get("id"))).close();
            }
            x.close().close();
        }
        return x.close().toString();
    }

    /** Small XML writer: text is escaped, open elements are closed in reverse order. */
    static class Xml {
        private final StringBuilder sb = new StringBuilder();
        private final List<String> open = new ArrayList<>();

        Xml open(String tag) {
            sb.append('<').append(tag).append('>');
            open.add(tag);
            return this;
        }

        Xml open(String tag, String attribute, String value) {
            sb.append('<').append(tag).append(' ').append(attribute).append("=\"").append(escape(value)).append("\">");
            open.add(tag);
            return this;
        }

        Xml close() {
            sb.append("</").append(open.remove(open.size() - 1)).append('>');
            return this;
        }

        Xml el(String tag, Object value) {
            sb.append('<').append(tag).append('>').append(escape(String.valueOf(value))).append("</").append(tag).append('>');
            return this;
        }

        /** An element with an "id" attribute, as the video feed has. */
        Xml attr(String tag, String id, String value) {
            return open(tag, "id", id).append(value).close();
        }

        Xml date(String tag, String spec) {
            Date date = CEVStubData.date(spec);
            return date == null ? this : el(tag, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date));
        }

        private Xml append(String text) {
            sb.append(escape(text));
            return this;
        }

        static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }

        @Override
        public String toString() {
            return sb.toString();
        }
    }
}
