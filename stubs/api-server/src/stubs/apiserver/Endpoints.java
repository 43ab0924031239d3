// Stand-in API server (see ApiServer.java): the endpoint groups it answers, one class a job.
package stubs.apiserver;

final class Endpoints {
    private Endpoints() {
    }

    static void register(ApiServer api) {
        SignInEndpoints.register(api);
        UserEndpoints.register(api);
        ProfileEndpoints.register(api);
        MemberEndpoints.register(api);
        SsoEndpoints.register(api);
        HomeEndpoints.register(api);
        FeedEndpoints.register(api);
        PushEndpoints.register(api);
        MessagingEndpoints.register(api);
        CategoryEndpoints.register(api);
        MucEndpoints.register(api);
        ShareEndpoints.register(api);
        ChannelEndpoints.register(api);
        SubmitEndpoints.register(api);
        PublicEndpoints.register(api);
        BroadcastEndpoints.register(api);
        SurveyEndpoints.register(api);
        PostEndpoints.register(api);
        CommentEndpoints.register(api);
        CustomPageEndpoints.register(api);
        BookmarkEndpoints.register(api);
        LeaderboardEndpoints.register(api);
        DirectoryEndpoints.register(api);
        InviteEndpoints.register(api);
    }
}
