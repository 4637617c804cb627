// Android build step for Maven (gmavenplus, initialize phase):
// 1. unpacks every AAR, rewrites the aapt2-only forms that Debian's aapt v1 rejects, and points the
//    resolved artifact at its classes.jar so javac, kotlinc and surefire see the classes;
// 2. runs aapt: R for the app, for syvarel.ccday.one and for every library package, and the
//    resource file (resources.ap_) that Robolectric reads through test_config.properties;
// 3. copies the Kotlin Android Extensions compiler plugin with its IntelliJ classes moved back from
//    org.jetbrains.kotlin.com.intellij to com.intellij, as the plain compiler has them;
// 4. provides the app's data folder /data/data/<package> that a device gives every installed app
//    (SQLdm and App.getPrivatePath use it), dropping a database copy older than the asset, as a
//    fresh install would.
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def base = project.basedir
def out = new File(project.build.directory)
def aars = new File(out, 'aars')
def resDirs = []
def packages = ['syvarel.ccday.one']

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def f = new File(dir, e.name)
            if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
        }
    }
}

project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aars, "${a.groupId}-${a.artifactId}-${a.version}")
    def done = new File(dir, '.done')
    if (!done.exists()) {
        dir.deleteDir()
        unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.exists()) {
            res.eachFileRecurse { f ->
                if (!f.file || !f.name.endsWith('.xml')) return
                def text = f.getText('UTF-8'), fixed = text
                if (f.parentFile.name.startsWith('values')) {
                    fixed = fixed.replaceAll(/<id name=/, '<item type="id" name=')
                    fixed = fixed.replaceAll(/(<attr) format="[^"]*" (name="android:[^"]*")/, '$1 $2')
                    fixed = fixed.replaceAll(/(<attr name="android:[^"]*") format="[^"]*"/, '$1')
                } else if (f.parentFile.name ==~ /(layout|xml|menu).*/) {
                    fixed = fixed.replaceAll(/"@id\//, '"@+id/')
                }
                if (fixed != text) f.setText(fixed, 'UTF-8')
            }
        }
        def jar = new File(dir, 'classes.jar')
        if (!jar.exists()) new ZipOutputStream(new FileOutputStream(jar)).close()
        done.text = 'ok'
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler.addedToClasspath = true
    def res = new File(dir, 'res')
    if (res.exists() && res.list().length > 0) {
        resDirs << res
        def pkg = (new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
        if (!packages.contains(pkg)) packages << pkg
    }
}

def rDir = new File(out, 'generated-sources/r')
rDir.mkdirs()
def apk = new File(out, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def assets = new File(base, 'src/main/assets')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-A', assets.path, '-I', project.properties['android.framework'],
        '-J', rDir.path, '--extra-packages', packages.join(':'), '-F', apk.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

def testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_resource_apk=${apk.path}
android_merged_manifest=${manifest.path}
android_merged_assets=${assets.path}
android_custom_package=syvarel.ccday.one
"""

def kae = new File(out, 'kae/kotlin-android-extensions.jar')
if (!kae.exists()) {
    def v = project.properties['kotlin.version']
    def src = new File(session.localRepository.basedir,
            "org/jetbrains/kotlin/kotlin-android-extensions/$v/kotlin-android-extensions-${v}.jar")
    def remapper = new Remapper() {
        @Override String map(String name) {
            name.startsWith('org/jetbrains/kotlin/com/intellij/') ? name.substring('org/jetbrains/kotlin/'.length()) : name
        }
    }
    kae.parentFile.mkdirs()
    new ZipFile(src).withCloseable { z ->
        new ZipOutputStream(new FileOutputStream(kae)).withCloseable { zos ->
            z.entries().each { e ->
                if (e.directory) return
                byte[] bytes = z.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def cw = new ClassWriter(0)
                    new ClassReader(bytes).accept(new ClassRemapper(cw, remapper), 0)
                    bytes = cw.toByteArray()
                }
                zos.putNextEntry(new ZipEntry(e.name))
                zos.write(bytes)
                zos.closeEntry()
            }
        }
    }
}

def dataDir = new File('/data/data/asuwbt.com.wlieuf')
dataDir.mkdirs()
def dbCopy = new File(dataDir, 'databases/data.db')
def dbAsset = new File(assets, 'data.db')
if (dbCopy.exists() && dbAsset.exists() && dbCopy.lastModified() < dbAsset.lastModified()) dbCopy.delete()
