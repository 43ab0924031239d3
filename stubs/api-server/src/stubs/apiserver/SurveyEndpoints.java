// Stand-in API server (see ApiServer.java): surveys: a survey with the caller's saved answers,
// saving one question's answers, and completing it once every required question has an answer.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

import stubs.apiserver.ApiServer.Reply;

final class SurveyEndpoints {
    private SurveyEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "surveys/(\\d+)", call -> {
            JsonObject survey = find(store, call);
            if (survey == null) {
                return notFound();
            }
            JsonObject result = survey.deepCopy();
            result.remove("communityId");
            result.addProperty("questionCount", survey.getAsJsonArray("questions").size());
            JsonObject completion = completion(store, call);
            if (completion != null) {
                result.add("userCompleteDate", completion.get("date"));
            }
            if (Boolean.parseBoolean(call.param("includeAnswers"))) {
                JsonArray answers = new JsonArray();
                for (JsonElement saved : saved(store, call)) {
                    answers.addAll(saved.getAsJsonObject().getAsJsonArray("answers"));
                }
                result.add("answers", answers);
            }
            return Reply.ok(result);
        });
        api.member("POST", "surveys/(\\d+)/answers", call -> {
            JsonObject survey = find(store, call);
            if (survey == null) {
                return notFound();
            }
            if (completion(store, call) != null && !survey.getAsJsonObject("settings").get("isEditableAfterComplete").getAsBoolean()) {
                return Reply.error(400, "survey_completed", "This survey is already completed.");
            }
            JsonObject question = question(survey, call.param("questionId"));
            if (question == null) {
                return Reply.error(400, "question_not_found", "No such question in this survey");
            }
            JsonArray answers = JsonParser.parseString(call.param("answers")).getAsJsonArray();
            for (JsonElement answer : answers) {
                JsonObject each = answer.getAsJsonObject();
                each.add("questionId", question.get("id"));
                if (!"FreeForm".equals(question.get("type").getAsString()) && !hasOption(question, each.get("optionId").getAsLong())) {
                    return Reply.error(400, "option_not_found", "No such option for this question");
                }
            }
            synchronized (store) {
                JsonArray all = store.list("surveyAnswers");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject saved = all.get(i).getAsJsonObject();
                    if (mine(saved, call) && saved.get("questionId").equals(question.get("id"))) {
                        all.remove(i);
                    }
                }
                JsonObject saved = new JsonObject();
                saved.addProperty("surveyId", Long.parseLong(call.path.group(1)));
                saved.add("userId", call.user.get("id"));
                saved.add("questionId", question.get("id"));
                saved.add("answers", answers);
                all.add(saved);
            }
            JsonObject result = new JsonObject();
            result.add("answers", answers);
            return Reply.ok(result);
        });
        api.member("POST", "surveys/(\\d+)/complete", call -> {
            JsonObject survey = find(store, call);
            if (survey == null) {
                return notFound();
            }
            Set<JsonElement> answered = new HashSet<>();
            for (JsonElement saved : saved(store, call)) {
                if (saved.getAsJsonObject().getAsJsonArray("answers").size() > 0) {
                    answered.add(saved.getAsJsonObject().get("questionId"));
                }
            }
            for (JsonElement question : survey.getAsJsonArray("questions")) {
                JsonObject each = question.getAsJsonObject();
                if (each.has("isRequired") && each.get("isRequired").getAsBoolean() && !answered.contains(each.get("id"))) {
                    return Reply.error(400, "required_unanswered", "A required question has no answer yet.");
                }
            }
            synchronized (store) {
                if (completion(store, call) == null) {
                    JsonObject completion = new JsonObject();
                    completion.addProperty("surveyId", Long.parseLong(call.path.group(1)));
                    completion.add("userId", call.user.get("id"));
                    completion.addProperty("date", Store.now());
                    store.list("surveyCompletions").add(completion);
                }
            }
            return Reply.success();
        });
    }

    private static JsonObject find(Store store, ApiServer.Call call) {
        synchronized (store) {
            for (JsonElement element : store.list("surveys")) {
                JsonObject survey = element.getAsJsonObject();
                if (survey.get("id").getAsString().equals(call.path.group(1)) && survey.get("communityId").getAsLong() == call.community.id) {
                    return survey;
                }
            }
        }
        return null;
    }

    private static JsonObject question(JsonObject survey, String questionId) {
        for (JsonElement question : survey.getAsJsonArray("questions")) {
            if (question.getAsJsonObject().get("id").getAsString().equals(questionId)) {
                return question.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean hasOption(JsonObject question, long optionId) {
        for (JsonElement option : question.getAsJsonArray("options")) {
            if (option.getAsJsonObject().get("id").getAsLong() == optionId) {
                return true;
            }
        }
        return false;
    }

    private static boolean mine(JsonObject record, ApiServer.Call call) {
        return record.get("surveyId").getAsString().equals(call.path.group(1)) && record.get("userId").equals(call.user.get("id"));
    }

    private static JsonArray saved(Store store, ApiServer.Call call) {
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (JsonElement saved : store.list("surveyAnswers")) {
                if (mine(saved.getAsJsonObject(), call)) {
                    result.add(saved.deepCopy());
                }
            }
        }
        return result;
    }

    private static JsonObject completion(Store store, ApiServer.Call call) {
        synchronized (store) {
            for (JsonElement completion : store.list("surveyCompletions")) {
                if (mine(completion.getAsJsonObject(), call)) {
                    return completion.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Reply notFound() {
        return Reply.error(404, "survey_not_found", "No such survey");
    }
}
