/*
 * Holds one video entry: id, title and description, a row of id and name pairs for sport, league,
 * both teams, season, pool, round, court, media type and competition, then commercial text,
 * publish time, TV link and image URL. Every value goes in through a plain setter that assigns
 * without validation. Ints read 0 and objects null until their setter is called, so a reader can't
 * tell a missing value from one set to 0 or null.
 */
package at.cyvovio.cev.model.media;

import java.util.Date;

/**
 * CEVVideoItem
 * Model item of a video
 */
public class CEVVideoItem {

    /**
     * The video's own id; like every int field here it reads 0 until set.
     */
    private int id;
    private String title;
    private String description;
    /**
     * Each id and name pair (sportId with sport, leagueId with league, and so on down to
     * competition) is set by two separate setters, so nothing keeps an id and its name in step.
     */
    private int sportId;
    private String sport;
    private int leagueId;
    private String league;
    /**
     * Team A and team B are two fixed slots rather than a list, so one video is tied to at most
     * two teams.
     */
    private int teamAId;
    private String teamA;
    private int teamBId;
    private String teamB;
    private int seasonId;
    private String season;
    private int poolId;
    private String pool;
    private int roundId;
    private String round;
    private int courtId;
    private String court;
    private int mediaTypeId;
    private String mediaType;
    private int competitionId;
    private String competition;
    /**
     * The raw text of the feed.
     */
    private String commercial;
    /**
     * The Date reference passed in is stored and returned as is, so changes made to that object
     * elsewhere show up here.
     */
    private Date publishTime;
    private String tvLink;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Like every setter in this class, it assigns without checks; a negative or 0 id is kept as
     * given.
     */
    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setTeamAId(int teamAId) {
        this.teamAId = teamAId;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public void setTeamBId(int teamBId) {
        this.teamBId = teamBId;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setPoolId(int poolId) {
        this.poolId = poolId;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setCourtId(int courtId) {
        this.courtId = courtId;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public void setMediaTypeId(int mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public String getCommercial() {
        return commercial;
    }

    public void setCommercial(String commercial) {
        this.commercial = commercial;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public String getTvLink() {
        return tvLink;
    }

    public void setTvLink(String tvLink) {
        this.tvLink = tvLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
