// The page scripts of privacy_policy.html and user_agreement.html: PrivacyActivity calls
// setCompany and textModify to fill in the company and app names.
function fill(name, text) {
    var nodes = document.getElementsByClassName(name);
    for (var i = 0; i < nodes.length; i++) {
        nodes[i].textContent = text;
    }
}
function setCompany(company) {
    fill('company', company);
}
function textModify(appName) {
    fill('app', appName);
}
