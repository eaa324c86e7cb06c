// Runs in the 'initialize' phase through gmavenplus:
// 1. resolves the flat, non-transitive list in tools/deps.txt and adds it to the project's artifacts;
// 2. unpacks every `aar` and points the artifact at its classes.jar, so kotlinc, javac and surefire see jars;
// 3. packages app + AAR res/ with Debian's aapt (v1) into a resource apk, generating R.java for every AAR
//    package that has resources (not for the packages whose R.java is hand-written in the sources);
// 4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
import groovy.xml.XmlParser
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.resolution.ArtifactRequest

def base = project.basedir
def work = new File(project.build.directory, 'android')
def aarRoot = new File(work, 'aars')
aarRoot.mkdirs()
def handler = { String type -> def h = new DefaultArtifactHandler(type); h.extension = 'jar'; h.language = 'java'; h.addedToClasspath = true; h }

// ---- 1. tools/deps.txt: "group:artifact:version[:aar] [test]" ----------------------------------------------
def lines = new File(base, 'tools/deps.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
def requests = lines.collect { l ->
    def (gav, scope) = (l.split(/\s+/) as List) + ['compile']
    def (g, a, v, t) = (gav.split(':') as List) + ['jar']
    new ArtifactRequest(new org.eclipse.aether.artifact.DefaultArtifact(g, a, '', t, v), project.remoteProjectRepositories, null)
}
def system = session.container.lookup(RepositorySystem)
def resolved = system.resolveArtifacts(session.repositorySession, requests)
def added = [] as LinkedHashSet
def declared = project.artifacts.collect { it.groupId + ':' + it.artifactId } as Set
resolved.eachWithIndex { r, i ->
    def x = r.artifact
    if (declared.contains(x.groupId + ':' + x.artifactId)) return   // the pom's own dependencies win
    def a = new DefaultArtifact(x.groupId, x.artifactId, x.version, lines[i].endsWith(' test') ? 'test' : 'compile', x.extension, null, handler(x.extension))
    a.file = x.file
    added << a
}

// ---- 2. AARs -> classes.jar ---------------------------------------------------------------------
def libs = []
def extra = []
(project.artifacts + added).findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}_${a.baseVersion}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.deleteDir()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                def f = new File(dir, e.name)
                f.parentFile.mkdirs()
                f.withOutputStream { it << zip.getInputStream(e) }
            }
        }
        stamp.text = a.file.path
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close()
    a.file = jar
    a.artifactHandler = handler('aar')
    // jars shipped inside AARs (libs/*.jar, e.g. emoji2's repackaged.jar) join the artifacts too
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def e = new DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar', j.name - '.jar', handler('jar'))
        e.file = j
        extra << e
    }
    libs << [id: a.id, dir: dir, pkg: new XmlParser(false, false).parse(new File(dir, 'AndroidManifest.xml')).'@package']
}
// every later mojo filters the resolved set by its own scope, so the additions go there
project.resolvedArtifacts = new LinkedHashSet(project.artifacts + added + extra)
log.info("android.groovy: ${added.size()} artifacts, ${libs.size()} AARs unpacked into ${aarRoot}")

def appPkg = project.properties['android.package']
def manifest = new File(base, 'src/main/AndroidManifest.xml')

// ---- 3. resources -> aapt ----------------------------------------------------------------------
// aapt v1 (framework-res API 29) cannot compile some newer AAR resources; those qualifier folders are
// only used on API 30+ devices, so they are dropped from the copy.
def dropQualifier = ~/.*-v(3[0-9]|[4-9][0-9])$/
def appRes = new File(base, 'src/main/res')
def resDirs = [appRes]
def libPackages = [] as LinkedHashSet
def handwritten = project.properties['android.handwrittenR'].split(',')*.trim() as Set
libs.each { lib ->
    def res = new File(lib.dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        res.listFiles().findAll { it.name ==~ dropQualifier }.each { it.deleteDir() }
        // aapt1 does not know the <id name="x"/> shorthand of aapt2: rewrite it as <item type="id" name="x"/>
        res.listFiles().findAll { it.name.startsWith('values') }.each { vd ->
            vd.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
                def t = f.getText('UTF-8')
                def u = t.replaceAll(/<id(\s)/, '<item type="id"$1').replace('</id>', '</item>')
                // framework attrs newer than aapt's framework-res (lStar, API 31) cannot be declared
                u = u.replace('<attr name="android:lStar"/>', '')
                if (u != t) f.setText(u, 'UTF-8')
            }
        }
        resDirs << res
    }
    def rtxt = new File(lib.dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0 && lib.pkg != appPkg && !handwritten.contains(lib.pkg)) libPackages << lib.pkg
}
def gen = new File(project.build.directory, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
def apk = new File(work, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-F', apk.path, '-J', gen.path, '--custom-package', appPkg]
if (libPackages) cmd += ['--extra-packages', libPackages.join(':')]
resDirs.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def sout = new StringBuffer(), serr = new StringBuffer()
proc.waitForProcessOutput(sout, serr)
new File(work, 'aapt.log').text = cmd.join(' ') + '\n' + sout + serr
if (proc.exitValue() != 0) throw new RuntimeException("aapt failed:\n" + serr.toString().readLines().take(40).join('\n'))
// The packages whose R.java is hand-written in the sources keep theirs (numeric ids of their own).
handwritten.each { new File(gen, it.replace('.', '/') + '/R.java').delete() }
project.addCompileSourceRoot(gen.path)

// ---- 4. Robolectric test_config.properties ------------------------------------------------------
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """\
android_merged_manifest=${manifest.path}
android_merged_resources=${appRes.path}
android_resource_apk=${apk.path}
android_custom_package=${appPkg}
"""
